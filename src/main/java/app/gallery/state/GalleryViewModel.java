package app.gallery.state;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.recyclerview.RecyclerViewItem;
import app.ui.navbar.NavBarViewModel;
import app.ui.toolbar.GalleryContent;
import app.ui.toolbar.ToolbarCommands;
import app.ui.toolbar2.ToolbarViewState;

import b.h.a.c.u.z;

import com.cydevex.obobApp.R;

import f.n.j_2;
import f.n.l_2;
import f.s.v;

import java.util.ArrayList;
import java.util.List;

public final class GalleryViewModel {
    public final j_2 selectionMode = new j_2(false);
    public final NavBarViewModel selection = new NavBarViewModel(NavBarViewModel.NavState.NightMode.instance);
    public final ToolbarCommands loader = new ToolbarCommands();
    public final GalleryContent gallery = new GalleryContent(
            new ToolbarViewState(
                    new l_2(R.string.gallery),
                    new j_2(false),
                    0, null, null, null, null, 0x007c
            ),
            null, 0x2
    );
    public final v<EventWrapper<UiEvent>> viewStates;

    /**
     * Flips selection mode, then pushes the new mode to the nav bar and to every
     * GalleryItemViewState in the list. Items of any other type are left alone.
     */
    public final void toggleSelectionMode() {
        selectionMode.i(!selectionMode.f);
        // This reads the flag after the flip on the line above, so nav visibility always ends up
        // as the inverse of the new mode.
        selection.visibility.i(!selectionMode.f);
        Iterable items = this.gallery.listViewState.items;
        List<Object> viewStates = new ArrayList<>(z.x(items, 10));
        for (RecyclerViewItem item : (Iterable<RecyclerViewItem>) items)
            viewStates.add(item.viewState);

        for (Object selectionModeState : viewStates)
            if (selectionModeState instanceof GalleryItemViewState)
                ((GalleryItemViewState) selectionModeState).selectionMode.i(selectionMode.f);
    }


    public static final class GalleryInstance implements UiEvent {
        public static final GalleryViewModel.GalleryInstance instance = new GalleryViewModel.GalleryInstance();
    }

    public GalleryViewModel() {
        this.gallery.listViewState.setSpanCount(0x2);
        this.viewStates = new v();
        // One stream merges three sources. Gallery and loader events get wrapped in an
        // EventWrapper, while selection events arrive already wrapped and pass through as they
        // are.
        this.viewStates.m(this.gallery.state, new ChangeForwarder(0, this.viewStates));
        this.viewStates.m(this.selection.eventStream, new ResultForwarder(this.viewStates));
        this.viewStates.m(this.loader.events, new ChangeForwarder(1, this.viewStates));
    }
}
