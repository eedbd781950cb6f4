/*
 * Mutable value holder for one switch row, made of an icon, a text and an observable on/off state,
 * with field-by-field equality.
 */
package app.viewstate;

import androidx.databinding.ObservableBoolean;

public final class SwitchViewState {
    public int icon;
    public int text;
    public ObservableBoolean switchState;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SwitchViewState)) return false;

        SwitchViewState that = (SwitchViewState) o;

        if (icon != that.icon) return false;
        if (text != that.text) return false;
        // A null switch state equals only another null switch state.
        return switchState != null ? switchState.equals(that.switchState) : that.switchState == null;
    }

    @Override public int hashCode() {
        // For example, icon 2, text 3 and a null state give (2 * 31 + 3) * 31 + 0 = 2015.
        int result = icon;
        result = 31 * result + text;
        result = 31 * result + (switchState != null ? switchState.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "SwitchViewState(icon=" + icon
                + ", text=" + text
                + ", switchState=" + switchState
                + ")";
    }
}
