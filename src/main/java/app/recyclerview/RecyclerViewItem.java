/*
 * Pairs a row's view state with its layout and binding variable, and answers the identity and
 * content checks of list diffs, handing both to the view state when it is a BindableItem.
 */
package app.recyclerview;

import com.cydevex.obobApp.R;

import java.util.Objects;

/**
 * One row of a list: the view state bound to the row's layout as its binding variable.
 */
public final class RecyclerViewItem {
    public final Object viewState;
    public final int layoutId;
    /** The binding variable the view state is bound to (the layouts' viewModel variable). */
    public final int variableId;

    public RecyclerViewItem(Object viewState, int layoutId) {
        // 8 matches the variable id that the bindings' setVariable methods accept.
        this(viewState, layoutId, 8);
    }

    public RecyclerViewItem(Object viewState, int layoutId, int variableId) {
        this.viewState = viewState;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    /** The empty space at the end of a list, so that its last row can scroll clear of the bottom bar. */
    public static RecyclerViewItem emptySpace() {
        return new RecyclerViewItem(null, R.layout.view_empty_space);
    }

    /** The row's identity in list diffs: its view state's, or else its layout. */
    public int getVariableId() {
        return viewState instanceof BindableItem ? ((BindableItem) viewState).getVariableId() : layoutId;
    }

    public boolean isSameContent(RecyclerViewItem other) {
        // Plain states compare with equals, so two empty-space rows, both with null state, count
        // as the same content.
        return viewState instanceof BindableItem ? ((BindableItem) viewState).isSameContent(other.viewState)
                : Objects.equals(viewState, other.viewState);
    }
}
