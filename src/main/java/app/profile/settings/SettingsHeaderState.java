/*
 * Holds one menu header: fixed label, icon and action values, plus two per-instance observables,
 * actionLiveData for events and isExpanded for the view. HeaderAction and its four singleton
 * subclasses are the events a header emits, and their expanded flag tells SettingsMenu whether to
 * show that header's items.
 */
package app.profile.settings;

import app.common.viewmodel.UiEvent;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * One menu header. equals and hashCode use only expandable, label, icon and action, never
 * actionLiveData or isExpanded.
 */
public final class SettingsHeaderState {

    public final boolean expandable;

    public final int label;

    public final int icon;

    public final HeaderAction action;

    /**
     * Each header gets its own stream; SettingsMenu subscribes to it and reads expanded from
     * whatever HeaderAction arrives.
     */
    public final MutableLiveData<HeaderAction> actionLiveData = new MutableLiveData<>();

    public final ObservableBoolean isExpanded = new ObservableBoolean(false);

    public SettingsHeaderState(boolean expandable, int label, int icon, HeaderAction action) {
        // A null action is rejected before any field is set; if Intrinsics.throwNpe returns, throw null raises a
        // NullPointerException.
        if (action == null) {
            Intrinsics.throwNpe("action");
            throw null;
        }
        this.expandable = expandable;
        this.label = label;
        this.icon = icon;
        this.action = action;
    }

    // Bit 0 of mask selects the default expandable = true.
    public SettingsHeaderState(boolean expandable, int label, int icon, HeaderAction action, int mask) {
        // Example: SettingsMenu passes expandable false with mask 1 for the settings, info and
        // support headers, so all three end up true; the logout header uses the four-argument
        // constructor and stays false.
        this((mask & 1) != 0 ? true : expandable, label, icon, action);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SettingsHeaderState) {
                SettingsHeaderState state = (SettingsHeaderState) other;
                if (this.expandable == state.expandable
                        && this.label == state.label
                        && this.icon == state.icon
                        && Intrinsics.areEqual(this.action, state.action)) {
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
        int expandableHash = this.expandable ? 1 : 0;
        // Combines the same fields as equals, multiplying by 31 at each step; int overflow wraps
        // silently.
        return ((expandableHash * 31 + this.label) * 31 + this.icon) * 31 + (this.action != null ? this.action.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SettingsHeaderViewState(expandable=" + this.expandable + ", label=" + this.label + ", icon=" + this.icon + ", action=" + this.action + ")";
    }

    public abstract static class HeaderAction implements UiEvent {

        /**
         * This flag is mutable, and each subclass is used through one shared INSTANCE, so a change
         * to expanded is seen by every holder of that instance.
         */
        public boolean expanded;

        public static final class LogoutHeaderAction extends HeaderAction {

            public static final LogoutHeaderAction INSTANCE = new LogoutHeaderAction();

            public LogoutHeaderAction() {
                super(false, 1);
            }
        }

        public static final class InfoHeaderAction extends HeaderAction {

            public static final InfoHeaderAction INSTANCE = new InfoHeaderAction();

            public InfoHeaderAction() {
                super(false, 1);
            }
        }

        public static final class SupportHeaderAction extends HeaderAction {

            public static final SupportHeaderAction INSTANCE = new SupportHeaderAction();

            public SupportHeaderAction() {
                super(false, 1);
            }
        }

        public static final class SettingsHeaderAction extends HeaderAction {

            public static final SettingsHeaderAction INSTANCE = new SettingsHeaderAction();

            public SettingsHeaderAction() {
                super(false, 1);
            }
        }

        // Bit 0 of mask selects the default expanded = false.
        public HeaderAction(boolean expanded, int mask) {
            // The subclasses pass mask 1, so each singleton starts with expanded false.
            if ((mask & 1) != 0) {
                expanded = false;
            }

            this.expanded = expanded;
        }
    }
}
