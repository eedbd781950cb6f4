/*
 * Holds the view state of a project gallery screen: a ProjectLiveData source, a searchable
 * two-span list with its toolbar, a search query, the project name and a selection-mode flag.
 * Events of the list and of the project source are merged into one events stream.
 * toggleSelectionMode flips the selection flag, sets the source's actions flag to its opposite,
 * and pushes the new flag into every gallery item currently in the list.
 */
package app.ixsarix.state;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.gallery.state.GalleryItemViewState;
import app.project.list.ProjectLiveData;
import app.recyclerview.RecyclerViewItem;
import app.ui.toolbar.SearchableListState;
import app.ui.toolbar2.ToolbarViewState;

import kotlin.collections.CollectionsKt;

import com.cydevex.obobApp.R;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.Iterator;

public final class IxsaRixState {

    public final ProjectLiveData projectSource;
    public final SearchableListState projectListState;

    public ObservableField<String> searchQuery;
    /** The project's name, the gallery's title. */
    public final ObservableField<String> projectName = new ObservableField<>();

    public final MediatorLiveData<EventWrapper<UiEvent>> events;

    public final ObservableBoolean selectionEnabled;

    public IxsaRixState() {
        ProjectLiveData source = new ProjectLiveData();
        // Actions start on while selectionEnabled starts off; toggleSelectionMode keeps the two
        // flags opposite.
        source.dataSource.actions.set(true);
        projectSource = source;
        ObservableInt header = new ObservableInt(R.string.project);
        ObservableBoolean backArrowVisible = new ObservableBoolean(false);
        ObservableBoolean addButtonVisible = new ObservableBoolean(true);
        ObservableBoolean secondaryIconVisible = new ObservableBoolean(true);
        ObservableInt secondaryIcon = new ObservableInt(R.mipmap.share);
        ToolbarViewState toolbarState = new ToolbarViewState(header, backArrowVisible, R.drawable.edit, addButtonVisible, secondaryIcon, secondaryIconVisible, null, 64);
        SearchableListState content = new SearchableListState(toolbarState, null, 2);
        content.listViewState.setSpanCount(2);
        projectListState = content;
        searchQuery = new ObservableField<>();
        // Forwards events of the list and of the project source, each wrapped once
        MediatorLiveData<EventWrapper<UiEvent>> events = new MediatorLiveData<>();
        events.addSource(projectListState.state, new StateForwarder(0, events));
        events.addSource(projectSource.getLiveData(), new StateForwarder(1, events));
        this.events = events;
        selectionEnabled = new ObservableBoolean(false);
    }

    public final void toggleSelectionMode() {
        // Example: starting from off, enabled becomes true, actions is set to false and each
        // gallery item enters selection mode; the next call reverses all three.
        boolean enabled = !selectionEnabled.get();
        projectSource.dataSource.actions.set(!enabled);
        selectionEnabled.set(enabled);

        // Items are read at call time, so rows added later do not get the new mode from this call;
        // rows whose viewState is not a GalleryItemViewState are left unchanged.
        Iterable items = projectListState.listViewState.items;
        // The capacity is the size of items when it is a Collection, and 10 otherwise.
        ArrayList viewStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (RecyclerViewItem item : (Iterable<RecyclerViewItem>) items) {
            viewStates.add(item.viewState);
        }
        ArrayList galleryItems = new ArrayList<>();
        for (Object viewState : viewStates) {
            if (viewState instanceof GalleryItemViewState) {
                galleryItems.add(viewState);
            }
        }
        Iterator iterator = galleryItems.iterator();
        while (iterator.hasNext()) {
            ((GalleryItemViewState) iterator.next()).selectionMode.set(enabled);
        }
    }
}
