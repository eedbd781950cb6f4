/*
 * List item whose events come from its own mutable LiveData; every instance has the same variable
 * id and counts as the same content as any other.
 */
package app.viewstate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;
import app.recyclerview.BindableItem;

public final class LiveStateHolder implements BindableItem, EventSource<UiEvent> {
    public final MutableLiveData<UiEvent> liveData = new MutableLiveData<>();
    @Override public LiveData<UiEvent> getEvent() { return liveData; }

    @Override public int getVariableId() {
        // The id comes only from the class name, so it is equal for every instance.
        return getClass().getName().hashCode();
    }

    @Override public boolean isSameContent(Object otherItem) {
        return otherItem instanceof LiveStateHolder;
    }
}
