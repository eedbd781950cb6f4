/*
 * Forwards each value from a LiveData source into the MediatorLiveData it was built with, cast to
 * UiEvent.
 */
package app.project.list;

import app.common.viewmodel.UiEvent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class ProjectObserver implements Observer {

    private final MediatorLiveData liveData;

    @Override
    public void onChanged(Object newValue) {

        UiEvent value = (UiEvent) newValue;
        // setValue must run on the main thread, as LiveData requires.
        this.liveData.setValue(value);
    }

    public ProjectObserver(MediatorLiveData liveData) {

        this.liveData = liveData;
    }
}
