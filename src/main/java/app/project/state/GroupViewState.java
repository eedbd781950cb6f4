package app.project.state;

import androidx.lifecycle.LiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;

import f.n.k_2;
import f.s.x;

import k.p.c.h_2;

public final class GroupViewState implements EventSource<UiEvent> {
    public final k_2<String> members;
    public final x<UiEvent> events;

    @Override
    public LiveData getEvent() {
        return events;
    }

    /**
     * When bit 1 of defaults is set, the members argument is discarded and replaced, even if it is
     * non-null.
     */
    public GroupViewState(k_2<String> members, int defaults) {
        // bit 1 of defaults: create a fresh members field
        if ((defaults & 1) != 0) {
            members = new k_2<String>();
        }
        this.members = members;
        this.events = new x();
    }

    public GroupViewState() {
        this(null, 1);
    }

    /**
     * Equality and hashCode depend only on members. events is ignored, so states with different
     * event streams still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GroupViewState) {
                GroupViewState other = (GroupViewState) o;
                if (h_2.a(members, other.members)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        k_2<String> members = this.members;
        return members != null ? members.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("GroupViewState(members=").append(members).append(")").toString();
    }
}
