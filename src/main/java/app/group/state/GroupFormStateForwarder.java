/*
 * Observer that copies each value from a source LiveData into the target MediatorLiveData
 * unchanged. GroupFormState uses index 0 for toolbar actions and 1 for header events.
 */
package app.group.state;

import app.common.viewmodel.UiEvent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class GroupFormStateForwarder implements Observer {

    public final int index;
    public final Object target;

    public GroupFormStateForwarder(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (index) {
            case 0:
                UiEvent actionEvent = (UiEvent) o;
                ((MediatorLiveData) target).setValue(actionEvent);
                return;
            case 1:
                UiEvent headerEvent = (UiEvent) o;
                ((MediatorLiveData) target).setValue(headerEvent);
                return;
        }
        // Any index other than 0 or 1 throws a NullPointerException.
        throw null;
    }
}
