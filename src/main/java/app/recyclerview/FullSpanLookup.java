/*
 * Grid span lookup that sizes each row by asking the attached adapter for its view type.
 */
package app.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;

public final class FullSpanLookup
extends GridLayoutManager.SpanSizeLookup {

    public final Integer[] fullSpanTypes;
    public final RecyclerView recyclerView;
    public final int spanCount;

    public FullSpanLookup(Integer[] fullSpanTypes, RecyclerView recyclerView, int spanCount) {
        this.fullSpanTypes = fullSpanTypes;
        this.recyclerView = recyclerView;
        this.spanCount = spanCount;
    }

    // Items whose view type is listed take the whole span count, all others one span
    @Override
    public int getSpanSize(int position) {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        // Without an adapter the type is null, which only matches a null entry in fullSpanTypes.
        // Example: with spanCount 3, listed types get 3 spans and all others get 1.
        Integer viewType = adapter != null ? Integer.valueOf(adapter.getItemViewType(position)) : null;
        boolean fullSpan = ArraysKt.contains(this.fullSpanTypes, viewType);
        if (fullSpan) {
            return this.spanCount;
        }
        return 1;
    }
}
