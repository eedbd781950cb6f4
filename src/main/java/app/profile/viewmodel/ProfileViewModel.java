package app.profile.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.profile.settings.SettingsMenu;
import app.profile.settings.SettingsState.SettingsAction;
import app.ui.navbar.NavBarViewModel;
import app.ui.navbar.coroutines.ExceptionHandlers;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.cydevex.obobApp.ObobApplication;
import com.parse.ParseObject;
import com.parse.ParseUser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * To understand how this ViewModel handles events, have a look at the [NavigationEvent],
 * its subclasses and the [handleAction] method.
 */

public final class ProfileViewModel extends AndroidViewModel {

    /**
     * The currently logged in user
     */
    public final ParseUser currentUser;

    /**
     * Delegate whose events are forwarded to [navigationEvents].
     */
    public final NavBarViewModel navBar;

    /**
     * The state of the whole Menu objects
     */
    public final SettingsMenu settingsMenu;

    /**
     * Events triggered by the user actions on the menu and by the [navBar] are posted here.
     */
    public final MediatorLiveData<EventWrapper<UiEvent>> navigationEvents;

    /**
     * Events posted to [navigationEvents].
     */

    public abstract static class NavigationEvent implements UiEvent {

        /**
         * Asks to compose a mail for the given mailto [Uri].
         */
        public static final class SendMailEvent extends NavigationEvent {

            public final Uri uri;

            public SendMailEvent(Uri uri) {
                super(null);
                this.uri = uri;
            }
        }

        /**
         * Asks to open the given link.
         */

        public static final class OpenLinkEvent extends NavigationEvent {

            public final Uri uri;

            public OpenLinkEvent(Uri uri) {
                super(null);
                this.uri = uri;
            }
        }

        public NavigationEvent(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Actions on the user's profile, handled by [handleAction].
     */

    public abstract static class ProfileAction {



        public static final class LogoutAction extends ProfileAction {

            public static final LogoutAction INSTANCE = new LogoutAction();

            public LogoutAction() {
                super(null);
            }
        }

        public static final class UpdateCompanyAction extends ProfileAction {

            public final String companyName;

            public UpdateCompanyAction(String companyName) {
                super(null);
                this.companyName = companyName;
            }
        }

        public static final class UpdateNameAction extends ProfileAction {

            public final String name;

            public UpdateNameAction(String name) {
                super(null);
                this.name = name;
            }
        }

        public ProfileAction(DefaultConstructorMarker marker) {
        }
    }

    public ProfileViewModel(final Application application) {
        super(application);
        // This check runs after super has already received application.
        if (application == null) {
            Intrinsics.throwNpe("application");
            throw null;
        } else {
            this.navBar = new NavBarViewModel(NavBarViewModel.NavState.PhotoMode.instance);
            this.settingsMenu = new SettingsMenu();

            // Read once; all later reads and writes go through this reference rather than a fresh
            // getCurrentUser call.
            ParseUser user = ParseUser.getCurrentUser();
            Intrinsics.checkNotNullExpressionValue(user, "ParseUser.getCurrentUser()");
            currentUser = user;

            // result becomes navigationEvents. Both sources are registered before that field is
            // assigned, and the handlers read the field, so they rely on it being set by the time
            // they run.
            final MediatorLiveData<EventWrapper<UiEvent>> result = new MediatorLiveData<>();

            result.addSource(settingsMenu.menuState, new Observer<UiEvent>() {
                @Override
                public final void onChanged(UiEvent it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // Faq and Terms are matched against the shared INSTANCE objects and turned
                    // into OpenLinkEvents instead of being forwarded.
                    if (Intrinsics.areEqual(it, SettingsAction.FaqAction.INSTANCE)) {
                        openLink("https://www.app.example/faq/");
                    } else if (Intrinsics.areEqual(it, SettingsAction.TermsAction.INSTANCE)) {
                        openLink("https://www.app.example/terms/");
                    } else {
                        MutableLiveData<EventWrapper<UiEvent>> events;
                        if (Intrinsics.areEqual(it, SettingsAction.EmailAction.INSTANCE)) {
                            events = navigationEvents;
                            Uri uri = Uri.parse("mailto:info@app.example");
                            Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(\"mailto:info@app.example\")");
                            NavigationEvent.SendMailEvent event = new NavigationEvent.SendMailEvent(uri);
                            events.setValue(new EventWrapper(event));

                        } else if (it instanceof SettingsAction.MobileNetworkAction) {

                            // The mobile network flag is only stored under use_mobile_network;
                            // nothing is posted for it.
                            SharedPreferences preferences = ((ObobApplication) getApplication()).getSharedPreferences();
                            Intrinsics.checkNotNullExpressionValue(preferences, "getApplication<ObobAppli\u2026tion>().sharedPreferences");
                            final SharedPreferences.Editor editor = preferences.edit();
                            Intrinsics.checkNotNullExpressionValue(editor, "editor");
                            editor.putBoolean("use_mobile_network", ((SettingsAction.MobileNetworkAction) it).mobileNetworkEnabled);
                            editor.apply();
                        } else {
                            String stored;
                            if (it instanceof SettingsAction.CompanyNameAction) {
                                events = navigationEvents;
                                SettingsAction.CompanyNameAction companyAction = (SettingsAction.CompanyNameAction) it;
                                // The action object itself is changed: a missing companyName
                                // becomes "" to fit its non-null field, then that same object is
                                // posted.
                                stored = currentUser.getString("companyName");
                                companyAction.companyName = stored == null ? "" : stored;
                                events.setValue(new EventWrapper(it));

                            } else if (it instanceof SettingsAction.NameAction) {
                                events = navigationEvents;
                                SettingsAction.NameAction nameAction = (SettingsAction.NameAction) it;
                                stored = currentUser.getString("name");
                                nameAction.name = stored == null ? "" : stored;
                                events.setValue(new EventWrapper(it));

                            } else {
                                // Everything else, including the logout header action and the
                                // submenu's events, is posted unchanged.
                                events = navigationEvents;
                                events.setValue(new EventWrapper(it));

                            }
                        }
                    }
                }
            });
            // NavBar events arrive already wrapped and are re-posted as they are.
            result.addSource(this.navBar.eventStream, new Observer<EventWrapper<UiEvent>>() {
                @Override
                public final void onChanged(EventWrapper<UiEvent> event) {
                    result.setValue(event);
                }
            });

            this.navigationEvents = result;
            this.refreshUserData();
            ObobApplication applicationInstance = (ObobApplication) getApplication();
            SharedPreferences sharedPreferences = applicationInstance.getSharedPreferences();
            // A missing use_mobile_network key reads as false, as in the upload worker: uploads
            // wait for a network that is not metered until the user allows mobile data.
            this.settingsMenu.settingsItems.mobileDataItem.isChecked.set(sharedPreferences.getBoolean("use_mobile_network", false));
        }
    }

    /**
     * Every call but logout, even one matching no branch, ends by launching the save coroutine and
     * refreshing the menu fields.
     */
    public final void handleAction(ProfileAction action) {
        if (action instanceof ProfileAction.UpdateNameAction) {
            currentUser.put("name", ((ProfileAction.UpdateNameAction) action).name);
        } else if (action instanceof ProfileAction.UpdateCompanyAction) {
            currentUser.put("companyName", ((ProfileAction.UpdateCompanyAction) action).companyName);
        } else if (Intrinsics.areEqual(action, ProfileAction.LogoutAction.INSTANCE)) {
            // Logout order: the pinned caches are released, the selected project is cleared, then
            // the Parse user is logged out. The unpin and logout calls run in the background and
            // are not awaited here. The logged-out user is not saved.
            ParseObject.unpinAllInBackground("CACHED_GROUPS");
            ParseObject.unpinAllInBackground("CACHED_PHOTOS");
            ParseObject.unpinAllInBackground("CACHED_PROJECTS");
            ParseObject.unpinAllInBackground("CACHED_PROJECTS_ARCHIVED");
            ObobApplication applicationInstance = (ObobApplication) getApplication();
            applicationInstance.setSelectedProject(null);
            ParseUser.logOutInBackground();
            return;
        }

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new SaveUserCoroutine(this));

        this.refreshUserData();
    }

    /**
     * getString yields null for a field that was never set, so each menu field may receive null.
     */
    public final void refreshUserData() {
        this.settingsMenu.nameData.set(currentUser.getString("name"));
        this.settingsMenu.companyNameData.set(currentUser.getString("companyName"));
        this.settingsMenu.emailData.set(currentUser.getString("email"));
        this.settingsMenu.pictureData.set(currentUser.getString("picture"));
    }

    /**
     * Uri.parse does not validate, so a malformed link still becomes an OpenLinkEvent.
     */
    public final void openLink(String link) {
        MutableLiveData<EventWrapper<UiEvent>> events = this.navigationEvents;
        Uri uri = Uri.parse(link);
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(link)");
        NavigationEvent.OpenLinkEvent event = new NavigationEvent.OpenLinkEvent(uri);
        events.setValue(new EventWrapper(event));
    }
}
