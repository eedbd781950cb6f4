/*
 * Value holder for a toolbar's bound state: an observable header, back and icon visibility flags,
 * a secondary icon, a fixed icon resource, and an event LiveData that getEvent exposes as an
 * EventSource so a list view model can forward its events. The constructor fills defaulted
 * arguments from a bitmask and then rejects nulls. equals, hashCode and toString all cover the
 * same seven fields.
 */
package app.ui.toolbar2;

import androidx.lifecycle.LiveData;

import com.cydevex.obobApp.R;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;

/**
 * A view state for the Toolbar.
 */
public final class ToolbarViewState
        implements EventSource<UiEvent> {

    @Override
    public LiveData getEvent() {
        return this.events;
    }

    /**
     * Bit 1 has no branch, so header always comes from the argument and is the only field allowed
     * to be null. Example: defaults 0x7E replaces all six other arguments, while 0x02 replaces
     * only backVisible.
     */
    public ToolbarViewState(ObservableInt header,
                            ObservableBoolean backVisible,
                            int icon,
                            ObservableBoolean iconVisibility,
                            ObservableInt iconSecondary,
                            ObservableBoolean iconSecondaryVisibility,
                            MutableLiveData events,
                            int defaults) {

        // Set bits of defaults replace the matching argument with its default value
        if ((defaults & 2) != 0) {
            // Each default is a new object, so two instances built with defaults share no
            // observable or LiveData.
            backVisible = new ObservableBoolean(true);
        }
        if ((defaults & 4) != 0) {
            // icon is a plain drawable resource id and, unlike the observable fields, cannot
            // change after construction.
            icon = R.drawable.ic_group_members;
        }
        if ((defaults & 8) != 0) {
            iconVisibility = new ObservableBoolean();
        }
        if ((defaults & 0x10) != 0) {
            iconSecondary = new ObservableInt();
        }
        if ((defaults & 0x20) != 0) {
            iconSecondaryVisibility = new ObservableBoolean();
        }
        if ((defaults & 0x40) != 0) {
            events = new MutableLiveData<UiEvent>();
        }

        // These checks run after the defaults, so only a null passed with its bit clear throws,
        // and the exception names that parameter.
        if (backVisible == null) {
            Intrinsics.throwNpe("isBackVisible");
            throw null;
        }
        if (iconVisibility == null) {
            Intrinsics.throwNpe("iconVisibility");
            throw null;
        }
        if (iconSecondary == null) {
            Intrinsics.throwNpe("iconSecondary");
            throw null;
        }
        if (iconSecondaryVisibility == null) {
            Intrinsics.throwNpe("iconSecondaryVisibility");
            throw null;
        }
        if (events == null) {
            Intrinsics.throwNpe("events");
            throw null;
        }

        this.header = header;
        this.backVisible = backVisible;
        this.icon = icon;
        this.iconVisibility = iconVisibility;
        this.iconSecondary = iconSecondary;
        this.iconSecondaryVisibility = iconSecondaryVisibility;
        this.events = events;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ToolbarViewState)) {
            return false;
        }

        ToolbarViewState other = (ToolbarViewState)object;
        // The observable and LiveData fields are compared null-safely with their own equals, and
        // icon is compared by value.
        return Intrinsics.areEqual(this.header, other.header)
                && Intrinsics.areEqual(this.backVisible, other.backVisible)
                && this.icon == other.icon
                && Intrinsics.areEqual(this.iconVisibility, other.iconVisibility)
                && Intrinsics.areEqual(this.iconSecondary, other.iconSecondary)
                && Intrinsics.areEqual(this.iconSecondaryVisibility, other.iconSecondaryVisibility)
                && Intrinsics.areEqual(this.events, other.events);
    }

    /**
     * Standard 31-multiplier hash over the seven fields in equals order, with nulls counting as 0
     * and int overflow wrapping. Example: if only icon is non-zero, with value 1, the result is
     * 31^4 = 923521.
     */
    public int hashCode() {
        ObservableInt textField = this.header;
        int defaultHash = 0;
        int result = textField != null
                ? textField.hashCode()
                : 0;
        ObservableBoolean flagField = this.backVisible;
        result = ((result * 31 + (flagField != null
                ? flagField.hashCode()
                : 0)) * 31 + this.icon) * 31;
        flagField = this.iconVisibility;
        int next = flagField != null
                ? flagField.hashCode()
                : 0;
        next = (result + next) * 31;
        textField = this.iconSecondary;
        result = textField != null
                ? textField.hashCode()
                : 0;
        result = (next + result) * 31;
        flagField = this.iconSecondaryVisibility;
        next = flagField != null
                ? flagField.hashCode()
                : 0;
        next = (result + next) * 31;
        MutableLiveData<UiEvent> eventData = this.events;
        result = defaultHash;
        if (eventData != null) {
            result = eventData.hashCode();
        }

        return next + result;
    }

    /**
     * Labels backVisible as isBackVisible, matching the constructor's null-check message.
     */
    public String toString() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ToolbarViewState(header=");
        stringBuilder.append(this.header);
        stringBuilder.append(", isBackVisible=");
        stringBuilder.append(this.backVisible);
        stringBuilder.append(", icon=");
        stringBuilder.append(this.icon);
        stringBuilder.append(", iconVisibility=");
        stringBuilder.append(this.iconVisibility);
        stringBuilder.append(", iconSecondary=");
        stringBuilder.append(this.iconSecondary);
        stringBuilder.append(", iconSecondaryVisibility=");
        stringBuilder.append(this.iconSecondaryVisibility);
        stringBuilder.append(", events=");
        stringBuilder.append(this.events);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Not null-checked in the constructor; equals, hashCode and toString all handle null.
     */
    public final ObservableInt header;
    public final ObservableBoolean backVisible;
    public final int icon;

    public final ObservableBoolean iconVisibility;
    public final ObservableInt iconSecondary;
    public final ObservableBoolean iconSecondaryVisibility;

    /**
     * Returned by getEvent; values posted here reach a list view model's mediator when this state
     * is an item's view state.
     */
    public final MutableLiveData<UiEvent> events;
}
