/*
 * Passes each changed value to target unchanged after casting it to EventWrapper, so the source
 * must emit EventWrapper values or the cast throws.
 */
package app.gallery.state;

import app.common.viewmodel.EventWrapper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class ResultForwarder implements Observer {
    public final MediatorLiveData target;

    @Override
    public void onChanged(Object value) {
        this.target.setValue((EventWrapper) value);
    }

    public ResultForwarder(MediatorLiveData target) {
        this.target = target;
    }
}
