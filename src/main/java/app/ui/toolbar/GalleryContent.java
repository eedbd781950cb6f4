package app.ui.toolbar;

import app.common.viewmodel.UiEvent;
import app.recyclerview.ItemListViewModel;
import app.ui.toolbar2.ToolbarViewState;

import f.n.j_2;
import f.s.v;

import k.p.c.h_2;

/**
 * Merges the toolbar's events and the list's mediator into one stream, state. Text posted through
 * setText goes into the same stream.
 */
public final class GalleryContent {
    public final ToolbarViewState toolbar;
    public final ItemListViewModel listViewState;
    public final v<UiEvent> state;
    public final j_2 events;

    /**
     * A null text throws and posts nothing.
     */
    public final void setText(final CharSequence charSequence) {
        if (charSequence != null) {
            this.state.l(new TextMessage(charSequence));
            return;
        }
        h_2.f("text");
        throw null;
    }

    public GalleryContent(final ToolbarViewState toolbar, final ItemListViewModel listViewState) {
        if (toolbar == null) {
            h_2.f("toolbar");
            throw null;
        }
        if (listViewState == null) {
            h_2.f("listViewState");
            throw null;
        }
        this.toolbar = toolbar;
        this.listViewState = listViewState;
        this.events = new j_2();
        final v<UiEvent> state = new v<>();
        // Indexes 0 and 1 only choose a branch in Forwarder. Both branches repost the value
        // unchanged, so the two sources stay indistinguishable in state.
        state.m(this.toolbar.events, new Forwarder(0, state));
        state.m(this.listViewState.mediator, new Forwarder(1, state));
        this.state = state;
    }

    // Bit 2 of the mask replaces the list view state with a default one.
    public GalleryContent(final ToolbarViewState toolbarViewState, final ItemListViewModel itemListViewModel, final int n) {
        // For example, n = 2 or 3 ignores the passed list state, while n = 1 keeps it.
        this(toolbarViewState, (n & 0x2) != 0x0 ? new ItemListViewModel(true) : itemListViewModel);
    }

    public static final class TextMessage implements UiEvent
    {
        public final CharSequence text;

        public TextMessage(final CharSequence text) {
            this.text = text;
        }
    }
}
