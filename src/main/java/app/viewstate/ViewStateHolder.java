/*
 * Holds the screen's view state: a project-list loader, an expanded flag and a mediator LiveData
 * that republishes each event from the loader. Two singleton events mark idle and loading states.
 */
package app.viewstate;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.common.viewmodel.UiEvent;
import app.recyclerview.ItemListViewModel;

public final class ViewStateHolder {

    public final MediatorLiveData<UiEvent> states;
    /**
     * The mediator built in the constructor observes this loader's own mediator, so the field must
     * be set before the constructor runs.
     */
    public final ItemListViewModel projectsLoader = new ItemListViewModel(false);
    /**
     * The expanded flag starts as true.
     */
    public final ObservableBoolean expanded = new ObservableBoolean(true);

    /**
     * Idle and loading carry no data, so each one is shared as a single instance.
     */
    public static final class IdleState implements UiEvent {
        public static final IdleState instance = new IdleState();
    }
    public static final class LoadingState implements UiEvent {
        public static final LoadingState instance = new LoadingState();
    }

    public ViewStateHolder() {
        // every event of the projects loader is passed on to the states
        final MediatorLiveData<UiEvent> stateLiveData = new MediatorLiveData<>();
        stateLiveData.addSource(projectsLoader.mediator, new Observer<UiEvent>() {
            @Override
            public void onChanged(UiEvent state) {
                // Each value from the loader is set on the mediator unchanged.
                stateLiveData.setValue(state);
            }
        });


        // The states only start receiving values while something observes them, since a mediator
        // observes its sources only while active.
        this.states = stateLiveData;
    }
}
