/*
 * Sets each changed value on target unchanged; the cast requires every source value to be a
 * UiEvent or null.
 */
package app.gallery.state;

import app.common.viewmodel.UiEvent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class StateForwarder implements Observer {
    public final MediatorLiveData target;

    @Override
    public void onChanged(Object value) {
        this.target.setValue((UiEvent) value);
    }

    public StateForwarder(MediatorLiveData target) {
        this.target = target;
    }
}
