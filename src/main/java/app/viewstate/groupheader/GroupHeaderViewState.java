/*
 * List item for a group header that carries only a mutable name; equality, hashing and
 * same-content checks all depend on that name alone.
 */
package app.viewstate.groupheader;

import androidx.lifecycle.LiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;
import app.recyclerview.BindableItem;

import kotlin.jvm.internal.Intrinsics;

public final class GroupHeaderViewState implements EventSource<UiEvent>,BindableItem {
    public String name;

    /**
     * The nested header event has no members.
     */
    public static final class GroupHeaderState implements UiEvent {

    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupHeaderViewState)) return false;

        GroupHeaderViewState that = (GroupHeaderViewState) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return true;
    }

    @Override public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        return result;
    }

    @Override public String toString() {
        return "GroupHeaderViewState(name=" + name
        + ")";
    }

    /**
     * No event stream is exposed, so callers get null here.
     */
    @Override public LiveData getEvent() {
        return null;
    }

    @Override public int getVariableId() {
        // Every header returns the same variable id, 0.
        return 0;
    }

    /**
     * Same item when the names match.
     */
    @Override public boolean isSameContent(Object otherItem) {
        GroupHeaderViewState otherHeaderState = otherItem instanceof GroupHeaderViewState ? (GroupHeaderViewState) otherItem : null;
        // The comparison is null-safe, so two headers with null names count as the same content.
        return otherHeaderState != null && Intrinsics.areEqual(otherHeaderState.name, name);
    }
}
