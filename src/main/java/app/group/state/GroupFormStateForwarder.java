package app.group.state;

import app.common.viewmodel.UiEvent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Posts each UiEvent from either source into the target unchanged. Indexes 0 and 1 act the same;
 * any other index throws on the first change.
 */
public final class GroupFormStateForwarder implements Observer {

    public final int index;
    public final Object target;

    public GroupFormStateForwarder(int i, Object target) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (index) {
            case 0:
                UiEvent event = (UiEvent) o;
                ((MediatorLiveData) target).setValue(event);
                return;
            case 1:
                UiEvent event_1 = (UiEvent) o;
                ((MediatorLiveData) target).setValue(event_1);
                return;
        }
        throw null;
    }
}
