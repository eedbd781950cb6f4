/*
 * Form state for the project itself: the bindable name that FormObserver checks on close and the
 * focused flag that BooleanEvents set.
 */
package app.project.state;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectViewState {
    /**
     * name is not final, unlike focused, so the field object itself can be replaced after
     * construction.
     */
    public ObservableField<String> name;
    public final ObservableBoolean focused;

    /**
     * Either bit can be cleared to keep a given field; for example, defaults 1 creates name but
     * keeps the given focused, which may be null.
     */
    public ProjectViewState(ObservableField<String> name,
                            ObservableBoolean focused,
                            int defaults) {
        // bit 1 and bit 2 of defaults: create fresh name and focused fields
        if ((defaults & 1) != 0) {
            name = new ObservableField<String>();
        }
        if ((defaults & 2) != 0) {
            focused = new ObservableBoolean();
        }
        this.name = name;
        this.focused = focused;
    }

    public ProjectViewState() {
        this(null,
                null,
                3);
    }

    /**
     * Two states are equal only when both name and focused match.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ProjectViewState) {
                ProjectViewState other = (ProjectViewState) o;
                if (Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(focused, other.focused)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ObservableField<String> name = this.name;
        // The hash combines name's hash times 31 with focused's hash, counting a null field as 0.
        int result = (name != null ? name.hashCode() : 0) * 31;
        ObservableBoolean focused = this.focused;
        return result + (focused != null ? focused.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ProjectViewState(name=").append(name).append(", focused=").append(focused).append(")").toString();
    }
}
