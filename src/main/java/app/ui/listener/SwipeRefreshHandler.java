package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Refresh listener that holds a callback together with a fixed id.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.h_2 {

    public final SwipeRefreshCallback callback;
    /**
     * Fixed id given at construction, stored with the callback.
     */
    public final int position;

    public SwipeRefreshHandler(SwipeRefreshCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    /**
     * This callback interface declares no methods.
     */
    public interface SwipeRefreshCallback {
    }
}
