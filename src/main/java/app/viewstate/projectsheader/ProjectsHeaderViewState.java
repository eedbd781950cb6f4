/*
 * Immutable list item for the projects header, holding a name, an address, a shared observable
 * expanded flag and whether the expander shows. It also exposes its own LiveData for events.
 * Same-content checks and the variable id use only name and address, while equals and hashCode
 * also cover the flag and the expander visibility.
 */
package app.viewstate.projectsheader;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;
import app.recyclerview.BindableItem;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectsHeaderViewState implements EventSource<UiEvent>, BindableItem {
    public final String name;
    public final String address;
    public final ObservableBoolean expanded;
    public final boolean expanderVisible;
   /**
    * Events from this header go through this LiveData, which getEvent returns.
    */
   public final MutableLiveData<UiEvent> liveData = new MutableLiveData<>();


    @Override
    public LiveData getEvent() {
        return liveData;
    }
    public ProjectsHeaderViewState(String name, String address, ObservableBoolean expanded, boolean expanderVisible) {
        this.name = name;
        this.address = address;
        this.expanded = expanded;
        this.expanderVisible = expanderVisible;
    }
    /**
     * Same item when name and address match.
     */
    @Override public boolean isSameContent(Object otherItem) {
        ProjectsHeaderViewState otherViewState = otherItem instanceof ProjectsHeaderViewState ? (ProjectsHeaderViewState) otherItem : null;
        // Changes to expanded or to the expander's visibility do not make two headers count as
        // different content.
        return otherViewState != null
                && Intrinsics.areEqual(otherViewState.name, name)
                && Intrinsics.areEqual(otherViewState.address, address);
    }
    @Override
    public int getVariableId() {
        // The name and address hashes are summed without a multiplier, so swapping them keeps the
        // id: name "a" (97) with address "b" (98) gives 195, and so does the reverse.
        int result = name != null ? name.hashCode() : 0;
        result = result + (address != null ? address.hashCode() : 0);

        return result;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProjectsHeaderViewState)) return false;

        ProjectsHeaderViewState that = (ProjectsHeaderViewState) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        // The expanded observable is compared with its own equals, and two nulls count as equal.
        if (expanded != null ? !expanded.equals(that.expanded) : that.expanded != null) return false;
        return expanderVisible == that.expanderVisible;
    }

    @Override public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (expanded != null ? expanded.hashCode() : 0);
        // The boolean adds 1 when the expander is visible, so two otherwise equal headers differ
        // by 1 in their hash.
        result = 31 * result + (expanderVisible ? 1 : 0);
        return result;
    }

    @Override public String toString() {
        return "ProjectsHeaderViewState(name=" + name
                + ", address=" + address
                + ", expanded=" + expanded
                + ", expanderVisibility=" + expanderVisible
                + ')';
    }
}
