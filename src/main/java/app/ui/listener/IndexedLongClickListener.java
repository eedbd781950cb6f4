package app.ui.listener;

import android.view.View;

/**
 * Long-click listener that forwards each long click, together with the fixed id it was created
 * with, to a {@link LongClickCallback}.
 */
public final class IndexedLongClickListener implements View.OnLongClickListener {

    public final LongClickCallback callback;
    public final int sourceId;

    public IndexedLongClickListener(LongClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long click; false lets the view also treat it as a normal
        // click.
        return callback.handleLongClick(sourceId, view);
    }

    /**
     * Receives the id given to the listener and the long-clicked view; the result is returned from
     * <code>onLongClick</code>.
     */
    public interface LongClickCallback {

        boolean handleLongClick(int sourceId, View view);
    }
}
