/*
 * Observer that wraps each incoming UiEvent in a new EventWrapper and sets it on the target
 * MediatorLiveData. IxsaRixState uses index 0 for the list and 1 for the project source, and both
 * branches act the same.
 */
package app.ixsarix.state;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class StateForwarder implements Observer {

    public final int index;
    public final Object target;

    public StateForwarder(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (index) {
            case 0:
                UiEvent event = (UiEvent) value;
                MutableLiveData liveData = (MediatorLiveData) target;
                // A null value fails here with an exception rather than being wrapped.
                Intrinsics.checkNotNullExpressionValue(event, "it");
                liveData.setValue(new EventWrapper(event));
                return;
            case 1:
                UiEvent event_1 = (UiEvent) value;
                MutableLiveData liveData_1 = (MediatorLiveData) target;
                Intrinsics.checkNotNullExpressionValue(event_1, "it");
                liveData_1.setValue(new EventWrapper(event_1));
                return;
        }
        // Any other index throws a NullPointerException.
        throw null;
    }
}
