/*
 * Observable state for a bound list: the current items, the column count and a load state, with
 * each setter notifying data binding of its property. submitItems also rewires the mediator so
 * that events from every item whose view state is an EventSource are republished through one
 * MediatorLiveData for the screen to observe.
 */
package app.recyclerview;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.List;

public final class ItemListViewModel extends androidx.databinding.BaseObservable {

    public List<RecyclerViewItem> items;
    public final boolean autoLoad;
    public final MediatorLiveData<UiEvent> mediator;

    public ItemListViewModel() {
        this(true);
    }

    public ItemListViewModel(boolean autoLoad) {
        this.autoLoad = autoLoad;
        this.mediator = new MediatorLiveData<UiEvent>();
        // One column and the load state at INIT.
        this.spanCount = 1;
        // Starts empty, so the first removeSourceObservers call has nothing to detach.
        this.items = EmptyList.INSTANCE;
        this.loadState = LoadState.INIT;
    }

    public final void submitItems(List<RecyclerViewItem> list) {
        // Detaches the old list's sources first and, after the swap, the new list's, so no source
        // is still attached when the adds run.
        this.removeSourceObservers();
        this.items = list;
        this.removeSourceObservers();
        // Forward the events of every item's view state through the mediator
        ArrayList<Object> viewStates = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(this.items, 10));
        for (RecyclerViewItem item : this.items) {
            viewStates.add(item.viewState);
        }
        ArrayList<EventSource> eventSources = new ArrayList<EventSource>();
        for (Object viewState : viewStates) {
            if (!(viewState instanceof EventSource)) {
                continue;
            }
            eventSources.add((EventSource) viewState);
        }
        for (EventSource eventSource : eventSources) {
            // Each source gets its own observer; the same event LiveData appearing twice in one
            // list would be re-added with a different observer, which MediatorLiveData rejects by
            // throwing.
            this.mediator.addSource(eventSource.getEvent(), new ViewModelObserver(this));
        }
        this.notifyPropertyChanged(1);
    }

    public final void removeSourceObservers() {
        ArrayList<Object> viewStates = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(this.items, 10));
        for (RecyclerViewItem item : this.items) {
            viewStates.add(item.viewState);
        }
        ArrayList<EventSource> eventSources = new ArrayList<EventSource>();
        for (Object viewState : viewStates) {
            if (!(viewState instanceof EventSource)) {
                continue;
            }
            eventSources.add((EventSource) viewState);
        }
        for (EventSource eventSource : eventSources) {
            this.mediator.removeSource(eventSource.getEvent());
        }
    }

    /**
     * Assigning the field directly skips the change notification; setSpanCount sends it.
     */
    public int spanCount;

    public final void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        this.notifyPropertyChanged(3);
    }

    public LoadState loadState;

    public final void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        this.notifyPropertyChanged(6);
    }

    public enum LoadState {
        INIT,
        LOADING,
        SUCCESS,
        ERROR;
    }

    public static final class ReloadEvent implements UiEvent {
        public static final ReloadEvent INSTANCE = new ReloadEvent();
    }
}
