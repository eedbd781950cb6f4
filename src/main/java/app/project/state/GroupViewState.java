/*
 * Form state for group membership: a bindable members text plus a UI event stream exposed through
 * EventSource.getEvent.
 */
package app.project.state;

import androidx.lifecycle.LiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class GroupViewState implements EventSource<UiEvent> {
    public final ObservableField<String> members;
    public final MutableLiveData<UiEvent> events;

    @Override
    public LiveData getEvent() {
        return events;
    }

    /**
     * With bit 1 clear, the given members field is used as it is, null included; events is always
     * a new stream.
     */
    public GroupViewState(ObservableField<String> members, int defaults) {
        // bit 1 of defaults: create a fresh members field
        if ((defaults & 1) != 0) {
            members = new ObservableField<String>();
        }
        this.members = members;
        this.events = new MutableLiveData();
    }

    public GroupViewState() {
        this(null, 1);
    }

    /**
     * Equality looks only at members, so two states sharing one members field are equal even
     * though their events streams differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GroupViewState) {
                GroupViewState other = (GroupViewState) o;
                if (Intrinsics.areEqual(members, other.members)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Matches equals: the hash of members, or 0 when it is null.
     */
    @Override
    public int hashCode() {
        ObservableField<String> members = this.members;
        return members != null ? members.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("GroupViewState(members=").append(members).append(")").toString();
    }
}
