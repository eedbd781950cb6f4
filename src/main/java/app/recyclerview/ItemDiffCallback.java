package app.recyclerview;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Diff rules for RecyclerViewItem lists. Any other element type fails the casts.
 */
public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Identity is the variable id alone, so two items sharing an id count as one entry.
        return ((RecyclerViewItem)oldItem).getVariableId() == ((RecyclerViewItem)newItem).getVariableId();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        RecyclerViewItem recyclerViewItem1 = (RecyclerViewItem)oldItem;
        RecyclerViewItem recyclerViewItem2 = (RecyclerViewItem)newItem;
        boolean sameContent = recyclerViewItem1.isSameContent(recyclerViewItem2);
        // Content matches but the view state object changed. Holders showing the old item's view
        // state (not others sharing its id) are bound to the new item here.
        if (sameContent && recyclerViewItem1.viewState != recyclerViewItem2.viewState) {
            // Rebind the new view state on every holder currently bound to this item
            LinkedHashMap<BindingViewHolder, RecyclerViewItem> linkedHashMap = new LinkedHashMap<BindingViewHolder, RecyclerViewItem>();
            for (Map.Entry<BindingViewHolder, RecyclerViewItem> entry : BoundHolderRegistry.boundHolders.entrySet()) {
                // Registry entries of other view states are skipped.
                if (entry.getValue().viewState != recyclerViewItem1.viewState) continue;
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
            for (BindingViewHolder holder : linkedHashMap.keySet()) {
                holder.bind(recyclerViewItem2);
                BoundHolderRegistry.boundHolders.put(holder, recyclerViewItem2);
            }
        }
        return sameContent;
    }
}
