package app.ixsarix.state;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.gallery.state.GalleryItemViewState;
import app.project.list.ProjectLiveData;
import app.recyclerview.RecyclerViewItem;
import app.ui.toolbar.GalleryContent;
import app.ui.toolbar2.ToolbarViewState;

import b.h.a.c.u.z;

import com.cydevex.obobApp.R;

import f.n.j_2;
import f.n.k_2;
import f.n.l_2;
import f.s.v;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the toolbar, list and search state of the project gallery, and merges list events and
 * project events into one stream.
 */
public final class IxsaRixState {

    public final ProjectLiveData projectSource;
    public final GalleryContent projectListState;

    public k_2<String> searchQuery;

    public final v<EventWrapper<UiEvent>> visibleProjects;

    public final j_2 selectionEnabled;

    public IxsaRixState() {
        ProjectLiveData source = new ProjectLiveData();
        // The source starts out showing all projects; toggleSelectionMode sets this filter to the
        // opposite of the selection mode.
        source.filter.withAll.i(true);
        projectSource = source;
        l_2 header = new l_2(R.string.project);
        j_2 backArrowVisible = new j_2(false);
        j_2 addButtonVisible = new j_2(true);
        j_2 secondaryIconVisible = new j_2(true);
        l_2 secondaryIcon = new l_2(R.mipmap.share);
        ToolbarViewState toolbarState = new ToolbarViewState(header, backArrowVisible, R.drawable.edit, addButtonVisible, secondaryIcon, secondaryIconVisible, null, 64);
        GalleryContent content = new GalleryContent(toolbarState, null, 2);
        content.listViewState.set(2);
        projectListState = content;
        searchQuery = new k_2<>();
        // Forwards events of the list and of the project source, each wrapped once
        v<EventWrapper<UiEvent>> events = new v<>();
        events.m(projectListState.state, new StateForwarder(0, events));
        events.m(projectSource.events, new StateForwarder(1, events));
        visibleProjects = events;
        selectionEnabled = new j_2(false);
    }

    /**
     * Flips selection mode, sets the source filter to the opposite value, and pushes the new mode
     * to every gallery item currently in the list. Items with other view state types are left
     * unchanged.
     */
    public final void toggleSelectionMode() {
        boolean enabled = !selectionEnabled.f;
        projectSource.filter.withAll.i(!enabled);
        selectionEnabled.i(enabled);

        Iterable items = projectListState.listViewState.items;
        ArrayList viewStates = new ArrayList<>(z.x(items, 10));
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
            ((GalleryItemViewState) iterator.next()).selectionMode.i(enabled);
        }
    }
}
