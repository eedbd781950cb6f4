/*
 * A list row whose onClick posts the shared SelectProjectState event into its own live data.
 * getEvent exposes that live data to whoever observes the row.
 */
package app.view.phototaken.viewstate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;
import app.recyclerview.BindableItem;
import app.viewstate.SelectProjectState;

/**
 * The photo-taken screen's "show all projects" row: a tap asks to pick among all projects.
 */
public final class ShowAllProjectsState implements BindableItem, EventSource<UiEvent> {
    public final MutableLiveData<UiEvent> liveData = new MutableLiveData<>();

    @Override
    public LiveData<UiEvent> getEvent() {
        return liveData;
    }

    public void onClick() {
        liveData.setValue(SelectProjectState.instance);
    }

    @Override
    public int getVariableId() {
        // Every instance returns the same value, the hash of the class name.
        return getClass().getName().hashCode();
    }

    @Override
    public boolean isSameContent(Object other) {
        // Any two instances count as the same content, since the row holds no data.
        return other instanceof ShowAllProjectsState;
    }
}
