/*
 * List item shown when the project list is empty, carrying one mutable text that decides its
 * variable id, equality, hash and same-content checks.
 */
package app.viewstate.projectsheader;

import androidx.lifecycle.LiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;
import app.recyclerview.BindableItem;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectsEmptyHeaderViewState implements EventSource<UiEvent>, BindableItem {
    public String text;

    /**
     * No event stream is exposed, so callers get null here.
     */
    @Override public LiveData getEvent() {
        return null;
    }



    @Override public int getVariableId() {
        // The text must be set before this is called, because its hash is read with no null check.
        return text.hashCode();
    }
    /**
     * Same item when the texts match.
     */
    @Override public boolean isSameContent(Object otherItem) {
        ProjectsEmptyHeaderViewState otherViewState = otherItem instanceof ProjectsEmptyHeaderViewState ? (ProjectsEmptyHeaderViewState) otherItem : null;
        // Two items with null texts count as the same content, and a different class never does.
        return otherViewState != null && Intrinsics.areEqual(otherViewState.text, text);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProjectsEmptyHeaderViewState)) return false;

        ProjectsEmptyHeaderViewState that = (ProjectsEmptyHeaderViewState) o;

        // Equality covers only the text, so two items with the same text are equal.
        if (text != null ? !text.equals(that.text) : that.text != null) return false;

        return true;
    }

    @Override public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        return result;
    }

    @Override public String toString() {
        return "ProjectsEmptyHeaderViewState(text=" + text + ')';
    }

}
