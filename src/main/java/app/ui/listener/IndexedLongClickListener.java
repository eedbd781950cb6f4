package app.ui.listener;

import android.view.View;

/**
 * Long-click listener that forwards each long click, together with the fixed id it was created
 * with, to a {@link LongClickCallback}.
 */
public final class IndexedLongClickListener implements View.OnLongClickListener {

    public final LongClickCallback callback;
    public final int position;

    public IndexedLongClickListener(LongClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long click; false lets the view also treat it as a normal
        // click.
        return callback.handleLongClick(position, view);
    }

    /**
     * Receives the id given to the listener and the long-clicked view; the result is returned from
     * <code>onLongClick</code>.
     */
    public interface LongClickCallback {

        boolean handleLongClick(int position, View view);
    }
}
