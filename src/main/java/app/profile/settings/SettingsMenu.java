/*
 * Builds the profile screen's menu: four headers, three items and a submenu, plus observable
 * fields for the user's name, company, picture and email. The constructor wires every header and
 * item stream into menuState. The settings, info and support headers only toggle the visibility of
 * their items. The logout header's action, the three item actions and all submenu events are
 * re-posted on menuState for ProfileViewModel to handle. The instance initializer runs first, so
 * every source already exists when the constructor subscribes.
 */
package app.profile.settings;

import app.common.viewmodel.UiEvent;

import com.cydevex.obobApp.R;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * The [SettingsMenu] holds all the states that refer to the Profile Fragment. It is composed of
 * many [SettingsState] objects and also is in charge of relay their Actions to the outer world
 * (from the perspective of this class) from where they might be handled.
 */

public final class SettingsMenu {

    /**
     * These four fields start empty and are filled by ProfileViewModel.refreshUserData from the
     * current user's stored values.
     */
    public final ObservableField<String> nameData;
    public final ObservableField<String> companyNameData;
    public final ObservableField<String> pictureData;
    public final ObservableField<String> emailData;

    public final SettingsHeaderState settingsHeader;
    public final SettingsViewModel settingsItems;
    public final SettingsHeaderState infoHeader;
    public final SettingsState agbsItem;
    public final SettingsHeaderState supportHeader;
    public final SettingsState helpItem;
    public final SettingsState customerSupportItem;
    public final SettingsHeaderState logoutHeader;

    /**
     * menuState carries every event the menu lets out: the logout header's action, the three item
     * actions and the submenu's events.
     */
    public final MediatorLiveData<UiEvent> menuState = new MediatorLiveData<>();

    {
            this.nameData = new ObservableField<>();
            this.companyNameData = new ObservableField<>();
            this.pictureData = new ObservableField<>();
            this.emailData = new ObservableField<>();
            // The trailing 1 selects the default expandable = true, overriding the false argument;
            // the same holds for infoHeader and supportHeader.
            this.settingsHeader = new SettingsHeaderState(false,
                    R.string.settings,
                    R.drawable.ic_person,
                    SettingsHeaderState.HeaderAction.SettingsHeaderAction.INSTANCE,
                    1);
            this.settingsItems = new SettingsViewModel();
            this.infoHeader = new SettingsHeaderState(
                    false,
                    R.string.info,
                    R.drawable.info,
                    SettingsHeaderState.HeaderAction.InfoHeaderAction.INSTANCE,
                    1);
            // Items start hidden, since SettingsState sets isVisible false, and show only after
            // their header reports expanded true.
            this.agbsItem = new SettingsState(R.string.agbs,
                    R.drawable.info,
                    SettingsState.SettingsAction.TermsAction.INSTANCE);
            this.supportHeader = new SettingsHeaderState(
                    false,
                    R.string.support,
                    R.mipmap.support,
                    SettingsHeaderState.HeaderAction.SupportHeaderAction.INSTANCE,
                    1);
            this.helpItem = new SettingsState(R.string.help,
                    R.mipmap.help,
                    SettingsState.SettingsAction.FaqAction.INSTANCE);
            this.customerSupportItem = new SettingsState(R.string.customer_support,
                    R.mipmap.mail,
                    SettingsState.SettingsAction.EmailAction.INSTANCE);
            // There is no mask here, so expandable stays false; this header's action is forwarded
            // on menuState instead of being used to show items.
            this.logoutHeader = new SettingsHeaderState(
                    false,
                    R.string.logout,
                    R.mipmap.logout,
                    SettingsHeaderState.HeaderAction.LogoutHeaderAction.INSTANCE);
    }

    public SettingsMenu() {
        // MediatorLiveData observes these sources only while menuState itself has an active
        // observer. Header events are therefore applied only once menuState becomes active, and
        // then only the latest value of each source.
        menuState.addSource(settingsHeader.actionLiveData, new Observer() {
            @Override
            public final void onChanged(Object value) {
                SettingsHeaderState.HeaderAction it = (SettingsHeaderState.HeaderAction) value;
                // The settings header's expanded flag goes to the submenu's isExpanded and
                // is not re-posted to menuState.
                settingsItems.isExpanded.set(it.expanded);
            }
        });
        menuState.addSource(infoHeader.actionLiveData, new Observer() {
            @Override
            public final void onChanged(Object value) {
                SettingsHeaderState.HeaderAction it = (SettingsHeaderState.HeaderAction) value;
                // Example: an InfoHeaderAction with expanded true makes agbsItem visible; expanded
                // false hides it again.
                agbsItem.isVisible.set(it.expanded);
            }
        });
        menuState.addSource(logoutHeader.actionLiveData, new Observer() {
            @Override
            public final void onChanged(Object value) {
                SettingsHeaderState.HeaderAction it = (SettingsHeaderState.HeaderAction) value;
                // postValue hands the value to the main thread later, and several posts made
                // before it runs collapse into the last one, so only the final event of a quick
                // burst reaches observers.
                menuState.postValue(it);
            }
        });
        menuState.addSource(supportHeader.actionLiveData, new Observer() {
            @Override
            public final void onChanged(Object value) {
                SettingsHeaderState.HeaderAction it = (SettingsHeaderState.HeaderAction) value;
                // The one support header controls both the help and customer support items, so
                // they are always shown or hidden together.
                customerSupportItem.isVisible.set(it.expanded);
                helpItem.isVisible.set(it.expanded);
            }
        });
        menuState.addSource(agbsItem.actionLiveData, new Observer() {
            @Override
            public final void onChanged(Object value) {
                SettingsState.SettingsAction it = (SettingsState.SettingsAction) value;
                // Item actions are forwarded as the shared singleton objects, which
                // ProfileViewModel matches by identity.
                menuState.postValue(it);
            }
        });
        menuState.addSource(helpItem.actionLiveData, new Observer() {
            @Override
            public final void onChanged(Object value) {
                SettingsState.SettingsAction it = (SettingsState.SettingsAction) value;
                menuState.postValue(it);
            }
        });
        menuState.addSource(customerSupportItem.actionLiveData, new Observer() {
            @Override
            public final void onChanged(Object value) {
                SettingsState.SettingsAction it = (SettingsState.SettingsAction) value;
                menuState.postValue(it);
            }
        });
        // Item events are re-posted unchanged, whatever UiEvent subtype they are.
        menuState.addSource(settingsItems.actions, new Observer() {
            @Override
            public final void onChanged(Object value) {
                UiEvent it = (UiEvent) value;
                menuState.postValue(it);
            }
        });
    }
}
