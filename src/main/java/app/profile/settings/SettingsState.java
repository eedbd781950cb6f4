/*
 * Describes one menu item: a label and icon resource id, the action the item stands for, and
 * per-instance observables for its events, visibility and checked state. SettingsAction and its
 * subclasses are the events items emit. ProfileViewModel matches the singleton actions by
 * identity, and reads or fills in the value carried by the name, company and mobile network
 * actions.
 */
package app.profile.settings;

import app.common.viewmodel.UiEvent;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One tappable menu item. equals and hashCode cover label, icon and action only; actionLiveData,
 * isVisible and isChecked are new per instance and ignored.
 */
public final class SettingsState {

    public final int label;


    public final int icon;


    public final SettingsAction action;

    /**
     * Each item has its own stream; SettingsMenu subscribes to the ones for the terms, help and
     * customer support items and re-posts what arrives.
     */
    public final MutableLiveData<SettingsAction> actionLiveData;

    /**
     * Starts false, so an item is hidden until SettingsMenu sets this from its header's expanded
     * flag.
     */
    public final ObservableBoolean isVisible;

    /**
     * Starts false; ProfileViewModel sets the submenu's mobile data item from the
     * use_mobile_network preference.
     */
    public final ObservableBoolean isChecked;

    public SettingsState(int label, int icon, SettingsAction action) {
            super();
            this.label = label;
            this.icon = icon;
            this.action = action;
            this.actionLiveData = new MutableLiveData<>();
            this.isVisible = new ObservableBoolean(false);
            this.isChecked = new ObservableBoolean(false);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SettingsState) {
                SettingsState state = (SettingsState) other;
                if (this.label == state.label && this.icon == state.icon && Intrinsics.areEqual(this.action, state.action)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: label 3, icon 5 and an action hashing to 7 give (3*31+5)*31+7 = 98*31+7 = 3045.
        return (this.label * 31 + this.icon) * 31 + (this.action != null ? this.action.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SettingsViewState(label=" + this.label + ", icon=" + this.icon + ", action=" + this.action + ")";
    }

    public abstract static class SettingsAction implements UiEvent {


        public static final class MobileNetworkAction extends SettingsAction {

            /**
             * When the action reaches ProfileViewModel, it writes this value to the
             * use_mobile_network preference.
             */
            public boolean mobileNetworkEnabled;

            public MobileNetworkAction() {
                    super(null);
                    this.mobileNetworkEnabled = false;
            }

            // Bit 0 of mask selects the default mobileNetworkEnabled = false.
            public MobileNetworkAction(boolean mobileNetworkEnabled, int mask) {
                super(null);
                // Example: (true, 1) still stores false, while (true, 0) stores true.
                if ((mask & 1) != 0) {
                    mobileNetworkEnabled = false;
                }

                this.mobileNetworkEnabled = mobileNetworkEnabled;
            }
        }

        public static final class CompanyNameAction extends SettingsAction {

            /**
             * Before forwarding the action, ProfileViewModel overwrites this with the user's
             * stored companyName, or "" when none is stored.
             */
            public String companyName;


            // Bit 0 of mask selects the default companyName = "".
            public CompanyNameAction(String companyName, int mask) {
                super(null);
                if ((mask & 1) != 0) {
                    // The "" default is applied before the null check, so the no-argument
                    // constructor, which passes null with mask 1, succeeds; null with mask 0
                    // throws.
                    companyName = "";
                }

                if (companyName == null) {
                    Intrinsics.throwNpe("companyName");
                    throw null;
                }

                this.companyName = companyName;
            }

            public CompanyNameAction() {
                this(null, 1);
            }
        }

        public static final class NameAction extends SettingsAction {

            /**
             * As with companyName, ProfileViewModel replaces this with the user's stored name, or
             * "", before forwarding.
             */
            public String name;


            // Bit 0 of mask selects the default name = "".
            public NameAction(String name, int mask) {
                super(null);
                if ((mask & 1) != 0) {
                    name = "";
                }

                if (name == null) {
                    Intrinsics.throwNpe("name");
                    throw null;
                }

                this.name = name;
            }

            public NameAction() {
                this(null, 1);
            }
        }

        public static final class TermsAction extends SettingsAction {

            /**
             * ProfileViewModel tests against this INSTANCE with areEqual, and SettingsAction does
             * not override equals, so only this object opens the terms link; a new TermsAction
             * does not.
             */
            public static final TermsAction INSTANCE = new TermsAction();

            public TermsAction() {
                super(null);
            }
        }

        public static final class FaqAction extends SettingsAction {

            public static final FaqAction INSTANCE = new FaqAction();

            public FaqAction() {
                super(null);
            }
        }

        public static final class EmailAction extends SettingsAction {

            public static final EmailAction INSTANCE = new EmailAction();

            public EmailAction() {
                super(null);
            }
        }

        public SettingsAction(DefaultConstructorMarker marker) {
        }

        public SettingsAction() {
        }

    }
}
