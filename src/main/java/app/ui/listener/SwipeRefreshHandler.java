package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Refresh listener that holds a callback together with a fixed id.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {

    public final SwipeRefreshCallback callback;
    /**
     * Fixed id given at construction, stored with the callback.
     */
    public final int sourceId;

    public SwipeRefreshHandler(SwipeRefreshCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        callback.handleRefresh(sourceId);
    }

    /**
     * Receives the id given to the handler when the list is pulled to refresh.
     */
    public interface SwipeRefreshCallback {

        void handleRefresh(int sourceId);
    }
}
