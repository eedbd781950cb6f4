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

import b.h.a.c.u.z;

import com.cydevex.obobApp.ObobApplication;
import com.parse.ParseObject;
import com.parse.ParseUser;

import e.a.b.a.j_2;

import f.s.v;
import f.s.x;
import f.s.y;

import k.p.c.f_2;
import k.p.c.h_2;

/**
 * To understand how this ViewModel handles events, have a look at the [NavigationEvent],
 * its subclasses and the [handleAction] method.
 */

public final class ProfileViewModel extends f.s.b_2 {

    /**
     * The currently logged in user
     */
    public final ParseUser currentUser;

    /**
     * Delegate whose events are forwarded to [navigationEvents].
     */
    public final NavBarViewModel repository;

    /**
     * The state of the whole Menu objects
     */
    public final SettingsMenu settingsMenu;

    /**
     * Events triggered by the user actions on the menu and by the [repository] are posted here.
     */
    public final v<EventWrapper<UiEvent>> navigationEvents;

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
                super((f_2) null);
                this.uri = uri;
            }
        }

        /**
         * Asks to open the given link.
         */

        public static final class OpenLinkEvent extends NavigationEvent {

            public final Uri uri;

            public OpenLinkEvent(Uri uri) {
                super((f_2) null);
                this.uri = uri;
            }
        }

        public NavigationEvent(f_2 marker) {
        }
    }

    /**
     * Actions on the user's profile, handled by [handleAction].
     */

    public abstract static class ProfileAction {



        public static final class LogoutAction extends ProfileAction {

            public static final LogoutAction INSTANCE = new LogoutAction();

            public LogoutAction() {
                super((f_2) null);
            }
        }

        public static final class UpdateCompanyAction extends ProfileAction {

            public final String companyName;

            public UpdateCompanyAction(String companyName) {
                super((f_2) null);
                this.companyName = companyName;
            }
        }

        public static final class UpdateNameAction extends ProfileAction {

            public final String name;

            public UpdateNameAction(String name) {
                super((f_2) null);
                this.name = name;
            }
        }

        public ProfileAction(f_2 marker) {
        }
    }

    public ProfileViewModel( final Application application) {
        super(application);
        // This check runs after super has already received application.
        if (application == null) {
            h_2.f("application");
            throw null;
        } else {
            this.repository = new NavBarViewModel(NavBarViewModel.Mode.PhotoMode.instance);
            this.settingsMenu = new SettingsMenu();

            // Read once; all later reads and writes go through this reference rather than a fresh
            // getCurrentUser call.
            ParseUser user = ParseUser.getCurrentUser();
            h_2.b(user, "ParseUser.getCurrentUser()");
            currentUser = user;

            // result becomes navigationEvents. Both sources are registered before that field is
            // assigned, and the handlers read the field, so they rely on it being set by the time
            // they run.
            final v result = new v();

            result.m(settingsMenu.menuState, new y() {
                @Override
                public final void onChanged(Object value) {
                    UiEvent it = (UiEvent) value;
                    h_2.b(it, "it");
                    // Faq and Terms are matched against the shared INSTANCE objects and turned
                    // into OpenLinkEvents instead of being forwarded.
                    if (h_2.a(it, SettingsAction.FaqAction.INSTANCE)) {
                        openLink("https://www.app.example/faq/");
                    } else if (h_2.a(it, SettingsAction.TermsAction.INSTANCE)) {
                        openLink("https://www.app.example/terms/");
                    } else {
                        x events;
                        if (h_2.a(it, SettingsAction.EmailAction.INSTANCE)) {
                            events = navigationEvents;
                            Uri uri = Uri.parse("mailto:info@app.example");
                            h_2.b(uri, "Uri.parse(\"mailto:info@app.example\")");
                            NavigationEvent.SendMailEvent event = new NavigationEvent.SendMailEvent(uri);
                            events.l(new EventWrapper(event));

                        } else if (it instanceof SettingsAction.MobileNetworkAction) {

                            // The mobile network flag is only stored under use_mobile_network;
                            // nothing is posted for it.
                            SharedPreferences preferences = ((ObobApplication) e_4).a();
                            h_2.b(preferences, "getApplication<ObobAppli\u2026tion>().sharedPreferences");
                            final SharedPreferences.Editor editor = preferences.edit();
                            h_2.b(editor, "editor");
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
                                events.l(new EventWrapper(it));

                            } else if (it instanceof SettingsAction.NameAction) {
                                events = navigationEvents;
                                SettingsAction.NameAction nameAction = (SettingsAction.NameAction) it;
                                stored = currentUser.getString("name");
                                nameAction.name = stored == null ? "" : stored;
                                events.l(new EventWrapper(it));

                            } else {
                                // Everything else, including the logout header action and the
                                // divider's events, is posted unchanged.
                                events = navigationEvents;
                                final EventWrapper wrapper = new EventWrapper(it);
                                events.l(wrapper);

                            }
                        }
                    }
                }
            });
            // Repository events arrive already wrapped and are re-posted as they are.
            result.m(this.repository.eventStream, new y() {
                @Override
                public final void onChanged(Object value) {
                    final EventWrapper event = (EventWrapper) value;
                    result.l(event);
                }
            });

            this.navigationEvents = result;
            this.refreshUserData();
            ObobApplication applicationInstance = (ObobApplication) e_4;
            SharedPreferences sharedPreferences = applicationInstance.a();
            // A missing use_mobile_network key reads as true, while a new MobileNetworkAction
            // defaults to false.
            this.settingsMenu.divider.mobileDataItem.expandEvents.i(sharedPreferences.getBoolean("use_mobile_network", true));
        }
    }

    /**
     * Every call, even one matching no branch, ends by launching the save coroutine and refreshing
     * the menu fields.
     */
    public final void handleAction(ProfileAction action) {
        if (action instanceof ProfileAction.UpdateNameAction) {
            currentUser.put("name", ((ProfileAction.UpdateNameAction) action).name);
        } else if (action instanceof ProfileAction.UpdateCompanyAction) {
            currentUser.put("companyName", ((ProfileAction.UpdateCompanyAction) action).companyName);
        } else if (h_2.a(action, ProfileAction.LogoutAction.INSTANCE)) {
            // Logout order: the three pinned caches are released, the application's e field is
            // cleared, then the Parse user is logged out. The unpin and logout calls run in the
            // background and are not awaited here.
            ParseObject.unpinAllInBackground("CACHED_GROUPS");
            ParseObject.unpinAllInBackground("CACHED_PHOTOS");
            ParseObject.unpinAllInBackground("CACHED_PROJECTS");
            ObobApplication applicationInstance = (ObobApplication) e_4;
            applicationInstance.e = null;
            ParseUser.getCurrentUserController().logOutAsync();
        }

        // This also runs after logout, with currentUser still the user read at construction.
        z.u0(j_2.D0(this), ExceptionHandlers.exceptionHandler, null, new SaveUserCoroutine(this, null), 2, null);

        this.refreshUserData();
    }

    /**
     * getString yields null for a field that was never set, so each menu field may receive null.
     */
    public final void refreshUserData() {
        this.settingsMenu.nameData.i(currentUser.getString("name"));
        this.settingsMenu.companyNameData.i(currentUser.getString("companyName"));
        this.settingsMenu.emailData.i(currentUser.getString("email"));
        this.settingsMenu.pictureData.i(currentUser.getString("picture"));
    }

    /**
     * Uri.parse does not validate, so a malformed link still becomes an OpenLinkEvent.
     */
    public final void openLink(String link) {
        x events = this.navigationEvents;
        Uri uri = Uri.parse(link);
        h_2.b(uri, "Uri.parse(link)");
        NavigationEvent.OpenLinkEvent event = new NavigationEvent.OpenLinkEvent(uri);
        EventWrapper wrapper = new EventWrapper(event);
        events.l(wrapper);
    }
}
