package app.project.state;

import app.common.viewmodel.UiEvent;

import f.n.k_2;
import f.s.x;

import k.p.c.h_2;

public final class LocationViewState {
    public final k_2<String> location;
    public final x<UiEvent> events;

    /**
     * When bit 1 of defaults is set, the location argument is replaced, even if it is non-null.
     */
    public LocationViewState(k_2<String> location, int defaults) {
        // bit 1 of defaults: create a fresh location field
        if ((defaults & 1) != 0) {
            location = new k_2<String>();
        }
        this.location = location;
        this.events = new x();
    }

    public LocationViewState() {
        this(null, 1);
    }

    /**
     * Only location takes part in equals, hashCode and toString. events is left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LocationViewState) {
                LocationViewState other = (LocationViewState) o;
                if (h_2.a(location, other.location)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        k_2<String> location = this.location;
        return location != null ? location.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("LocationViewState(location=").append(location).append(")").toString();
    }
}
