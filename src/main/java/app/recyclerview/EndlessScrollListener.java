/*
 * Scroll listener that asks its subclass for the next page once the user nears the end of a linear
 * or grid list. Each onScrolled call compares the item count with the count recorded when the last
 * load finished: growth ends the loading phase, and being within visibleThreshold items of the end
 * starts a new one through onLoadMore.
 */
package app.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final int startPage;
    public final int visibleThreshold;
    public final boolean startOnSingleItem;
    /**
     * Starts true, so nothing loads until the first growth in item count is seen.
     */
    public boolean loading = true;
    public int previousTotal;

    public EndlessScrollListener(int startPage, int visibleThreshold, boolean startOnSingleItem, int defaults) {
        // Set bits of defaults replace the matching argument with its default value
        if ((defaults & 2) != 0) {
            visibleThreshold = 5;
        }
        if ((defaults & 4) != 0) {
            startOnSingleItem = false;
        }
        this.startPage = startPage;
        this.visibleThreshold = visibleThreshold;
        this.startOnSingleItem = startOnSingleItem;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            throw new IllegalStateException("Layout manager not set");
        }
        Intrinsics.checkNotNullExpressionValue(layoutManager, "recyclerView.layoutManag\u2026\"Layout manager not set\")");
        int visibleCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        LinearLayoutManager linearLayoutManager;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager)layoutManager;
        } else {
            if (!(layoutManager instanceof GridLayoutManager)) {
                throw new IllegalStateException("A LinearLayoutManager or GridLayoutManager required. Found:" + layoutManager);
            }
            linearLayoutManager = (GridLayoutManager)layoutManager;
        }
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        // A shrunken list, for example after clearing, resets the baseline so the next growth
        // counts.
        if (totalCount < this.previousTotal) {
            this.previousTotal = 0;
        }
        if (this.loading) {
            int previous = this.previousTotal;
            if (totalCount > previous) {
                // With startOnSingleItem, a growth of exactly one item keeps loading set; for
                // example, 20 to 21 items keeps waiting and 20 to 40 ends it.
                boolean singleItemAdded = this.startOnSingleItem && totalCount - previous == 1;
                if (!singleItemAdded) {
                    this.loading = false;
                    this.previousTotal = totalCount;
                }
            }
        }
        // Example: 30 items, 6 laid out, first visible 20, threshold 5 gives 24 > 25, which is
        // false, so a load starts; it also waits while fewer than startPage items exist.
        if (this.loading || (totalCount - visibleCount) > firstVisible + this.visibleThreshold || totalCount < this.startPage) {
            return;
        }
        this.onLoadMore();
        // Set after the callback so later scroll events skip until the count grows.
        this.loading = true;
    }
}
