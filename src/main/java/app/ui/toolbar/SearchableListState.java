/*
 * Combines a toolbar state and a list state into one MediatorLiveData for screens to observe. The
 * constructor adds both sources, each through a Forwarder, and setText posts a TextMessage into
 * the same mediator. As with any MediatorLiveData, the sources feed it only while state has an
 * active observer. keyboardVisible starts false and is never changed in this class.
 */
package app.ui.toolbar;

import app.common.viewmodel.UiEvent;
import app.recyclerview.ItemListViewModel;
import app.ui.toolbar2.ToolbarViewState;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Merges the toolbar's events and the list's mediator into one stream, state. Text posted through
 * setText goes into the same stream.
 */
public final class SearchableListState {
    public final ToolbarViewState toolbar;
    public final ItemListViewModel listViewState;
    public final MediatorLiveData<UiEvent> state;
    public final ObservableBoolean keyboardVisible;

    /**
     * A null text throws and posts nothing.
     */
    public final void setText(final CharSequence text) {
        // setValue is the main-thread LiveData call, so setText has to run on the main thread. The
        // message keeps the same CharSequence reference it was given.
        if (text != null) {
            this.state.setValue(new TextMessage(text));
            return;
        }
        // Even if throwNpe returned, throw null would still end the call with a
        // NullPointerException, so a null text never reaches state.
        Intrinsics.throwNpe("text");
        throw null;
    }

    public SearchableListState(final ToolbarViewState toolbar, final ItemListViewModel listViewState) {
        // Both arguments are checked before any field is assigned.
        if (toolbar == null) {
            Intrinsics.throwNpe("toolbar");
            throw null;
        }
        if (listViewState == null) {
            Intrinsics.throwNpe("listViewState");
            throw null;
        }
        this.toolbar = toolbar;
        this.listViewState = listViewState;
        this.keyboardVisible = new ObservableBoolean();
        // MediatorLiveData rejects the same source added again with a different observer, so each
        // source is added exactly once, before state is published.
        final MediatorLiveData<UiEvent> state = new MediatorLiveData<>();
        // Indexes 0 and 1 only choose a branch in Forwarder. Both branches repost the value
        // unchanged, so the two sources stay indistinguishable in state.
        state.addSource(this.toolbar.events, new Forwarder(0, state));
        state.addSource(this.listViewState.mediator, new Forwarder(1, state));
        this.state = state;
    }

    // Bit 2 of the mask replaces the list view state with a default one.
    public SearchableListState(final ToolbarViewState toolbar, final ItemListViewModel listViewState, final int mask) {
        // For example, mask = 2 or 3 ignores the passed list state, while mask = 1 keeps it.
        this(toolbar, (mask & 0x2) != 0x0 ? new ItemListViewModel(true) : listViewState);
    }

    /**
     * The event setText posts. It stores the text as given and does no null check of its own.
     */
    public static final class TextMessage implements UiEvent
    {
        public final CharSequence text;

        public TextMessage(final CharSequence text) {
            this.text = text;
        }
    }
}
