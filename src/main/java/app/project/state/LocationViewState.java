/*
 * Form state for the location: a bindable location text, which AddProjectViewModel.applyAddress
 * sets, plus a UI event stream.
 */
package app.project.state;

import app.common.viewmodel.UiEvent;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LocationViewState {
    public final ObservableField<String> location;
    public final MutableLiveData<UiEvent> events;

    /**
     * With bit 1 clear, the given location field is kept as it is, null included; events is always
     * created fresh.
     */
    public LocationViewState(ObservableField<String> location, int defaults) {
        // bit 1 of defaults: create a fresh location field
        if ((defaults & 1) != 0) {
            location = new ObservableField<String>();
        }
        this.location = location;
        this.events = new MutableLiveData();
    }

    public LocationViewState() {
        this(null, 1);
    }

    /**
     * Equality looks only at location; the events stream is left out of equals, hashCode and
     * toString.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LocationViewState) {
                LocationViewState other = (LocationViewState) o;
                if (Intrinsics.areEqual(location, other.location)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ObservableField<String> location = this.location;
        return location != null ? location.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("LocationViewState(location=").append(location).append(")").toString();
    }
}
