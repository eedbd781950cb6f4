/*
 * Groups the observable state of the add-project form and merges the event streams of its parts
 * into one events LiveData. The constructor adds five sources to a MediatorLiveData: the group,
 * header, location and status streams through ChangeForwarder, and the archive switch through
 * LiveDataForwarder. Each forwarder re-emits every value unchanged, so an observer of events sees
 * UI events from any part in arrival order. The flags isSaving, isLoading and isFocused are plain
 * bindable values that other code sets.
 */
package app.project.state;

import com.cydevex.obobApp.R;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.toolbar.SwitchViewState;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.ToolbarViewState;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class AddProjectStates {
    /**
     * Bit 1 of defaults makes GroupViewState create its own members field.
     */
    public final GroupViewState groupState = new GroupViewState(null, 1);
    /**
     * 3 sets both default bits, so fresh name and focused fields are created.
     */
    public final ProjectViewState projectState = new ProjectViewState(null, null, 3);
    public final LocationViewState locationState = new LocationViewState(null, 1);
    public final ToolbarEvents statusTrigger = new ToolbarEvents();
    public final ToolbarViewState headerState = new ToolbarViewState(new ObservableInt(R.string.add_new_project), null, 0, null, null, null, null, 126);
    public final ObservableBoolean isSaving = new ObservableBoolean(false);
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isFocused = new ObservableBoolean(false);
    public final SwitchViewState archivedToggle = new SwitchViewState(R.string.is_archived, null, 2);
    public final MediatorLiveData<UiEvent> events;

    /**
     * The index chooses a branch, but all four branches do the same setValue on the target; an
     * index outside 0 to 3 throws a NullPointerException.
     */
    public static final class ChangeForwarder implements Observer {
        public final int index;
        public final Object target;

        @Override
        public void onChanged(Object event) {
            int i = this.index;
            if (i == 0) {
                UiEvent it = (UiEvent)event;
                // target is held as an Object, so each branch casts it back to the mediator.
                MediatorLiveData targetMerger = (MediatorLiveData)this.target;
                targetMerger.setValue(it);
            } else if (i == 1) {
                UiEvent it = (UiEvent)event;
                MediatorLiveData targetMerger = (MediatorLiveData)this.target;
                targetMerger.setValue(it);
            } else if (i == 2) {
                UiEvent it = (UiEvent)event;
                MediatorLiveData targetMerger = (MediatorLiveData)this.target;
                targetMerger.setValue(it);
            } else if (i == 3) {
                UiEvent it = (UiEvent)event;
                MediatorLiveData targetMerger = (MediatorLiveData)this.target;
                targetMerger.setValue(it);
            } else {
                throw null;
            }
        }

        public ChangeForwarder(int index, Object target) {
            this.index = index;
            this.target = target;
        }
    }
    /**
     * Forwards EventWrapper values without unwrapping them, so the merged stream carries the
     * wrapper itself.
     */
    public static final class LiveDataForwarder implements Observer {
        public final MediatorLiveData target;

        @Override
        public void onChanged(Object event) {
            EventWrapper it = (EventWrapper)event;
            this.target.setValue(it);
        }

        public LiveDataForwarder(MediatorLiveData target) {
            this.target = target;
        }
    }

    public AddProjectStates() {
        MediatorLiveData merged = new MediatorLiveData();
        // Each source must be a distinct LiveData, because MediatorLiveData rejects a source
        // already added with a different observer.
        merged.addSource(this.groupState.events, new ChangeForwarder(0, merged));
        merged.addSource(this.headerState.events, new ChangeForwarder(1, merged));
        merged.addSource(this.locationState.events, new ChangeForwarder(2, merged));
        merged.addSource(this.statusTrigger.state, new ChangeForwarder(3, merged));
        merged.addSource(this.archivedToggle.liveData, new LiveDataForwarder(merged));
        this.events = merged;
    }
}
