package app.ui.listener;

import android.view.View;

/**
 * Click listener that forwards each click, together with the fixed id it was created with, to a
 * {@link ClickCallback}.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final ClickCallback callback;
    public final int sourceId;

    public IndexedClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The id is fixed at construction, so one callback can serve several views by switching on
        // it.
        callback.handleClick(sourceId, view);
    }

    /**
     * Receives the id given to the listener and the clicked view.
     */
    public interface ClickCallback {

        void handleClick(int sourceId, View view);
    }
}
