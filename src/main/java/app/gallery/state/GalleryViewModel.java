/*
 * Holds the gallery screen's shared selection flag, nav bar, toolbar and list state, and merges
 * their event streams into one MediatorLiveData. toggleSelectionMode keeps the flag, the nav bar's
 * visibility and each gallery item's own selectionMode in step.
 */
package app.gallery.state;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.recyclerview.RecyclerViewItem;
import app.ui.navbar.NavBarViewModel;
import app.ui.toolbar.SearchableListState;
import app.ui.toolbar.ToolbarCommands;
import app.ui.toolbar2.ToolbarViewState;

import kotlin.collections.CollectionsKt;

import com.cydevex.obobApp.R;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.List;

public final class GalleryViewModel {
    public final ObservableBoolean selectionMode = new ObservableBoolean(false);
    public final NavBarViewModel selection = new NavBarViewModel(NavBarViewModel.NavState.NightMode.instance);
    public final ToolbarCommands loader = new ToolbarCommands();
    public final SearchableListState gallery = new SearchableListState(
            new ToolbarViewState(
                    new ObservableInt(R.string.gallery),
                    new ObservableBoolean(false),
                    0, null, null, null, null, 0x007c
            ),
            null, 0x2
    );
    public final MediatorLiveData<EventWrapper<UiEvent>> events;

    /**
     * Flips the mode, then hides the nav bar while in selection mode and shows it otherwise. List
     * items whose view state is a GalleryItemViewState get the new mode; other view states are
     * skipped.
     */
    public final void toggleSelectionMode() {
        selectionMode.set(!selectionMode.get());
        selection.visibility.set(!selectionMode.get());
        Iterable items = this.gallery.listViewState.items;
        // Presizes to the item count when items is a Collection, else to 10.
        List<Object> viewStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (RecyclerViewItem item : (Iterable<RecyclerViewItem>) items)
            viewStates.add(item.viewState);

        for (Object viewState : viewStates)
            if (viewState instanceof GalleryItemViewState)
                ((GalleryItemViewState) viewState).selectionMode.set(selectionMode.get());
    }


    public static final class ToggleSpanCount implements UiEvent {
        public static final GalleryViewModel.ToggleSpanCount instance = new GalleryViewModel.ToggleSpanCount();
    }

    public GalleryViewModel() {
        // Starts the list at two columns.
        this.gallery.listViewState.setSpanCount(0x2);
        this.events = new MediatorLiveData();
        // gallery.state and loader.events carry bare UiEvents, which ChangeForwarder wraps in
        // EventWrapper; selection.eventStream already carries wrapped values, which pass through
        // ResultForwarder unchanged.
        this.events.addSource(this.gallery.state, new ChangeForwarder(0, this.events));
        this.events.addSource(this.selection.eventStream, new ResultForwarder(this.events));
        this.events.addSource(this.loader.events, new ChangeForwarder(1, this.events));
    }
}
