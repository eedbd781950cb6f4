/*
 * Immutable pair of an observable description text and an observable focus flag, with value
 * equality over both references.
 */
package app.viewstate.description;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public final class DescriptionViewState {
   public final ObservableField<String> description;
    public final ObservableBoolean focused;

    public DescriptionViewState(ObservableField<String> description, ObservableBoolean focused) {
        this.description = description;
        this.focused = focused;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DescriptionViewState)) return false;

        DescriptionViewState that = (DescriptionViewState) o;

        // Two null descriptions count as equal; a null and a non-null one do not.
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        return focused != null ? focused.equals(that.focused) : that.focused == null;
    }

    @Override public int hashCode() {
        // For example, with both fields null the hash is 0 * 31 + 0 = 0.
        int result = description != null ? description.hashCode() : 0;
        result = 31 * result + (focused != null ? focused.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        // The string shows the observable objects themselves, not their current values.
        return "DescriptionViewState(description=" + description
                + ", focused=" + focused
                + ")";
    }
}
