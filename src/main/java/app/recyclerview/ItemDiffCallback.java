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
        RecyclerViewItem oldRow = (RecyclerViewItem)oldItem;
        RecyclerViewItem newRow = (RecyclerViewItem)newItem;
        boolean sameContent = oldRow.isSameContent(newRow);
        // Content matches but the view state object changed. Holders showing the old item's view
        // state (not others sharing its id) are bound to the new item here.
        if (sameContent && oldRow.viewState != newRow.viewState) {
            // Rebind the new view state on every holder currently bound to this item
            LinkedHashMap<BindingViewHolder, RecyclerViewItem> holdersToRebind = new LinkedHashMap<BindingViewHolder, RecyclerViewItem>();
            for (Map.Entry<BindingViewHolder, RecyclerViewItem> entry : BoundHolderRegistry.boundHolders.entrySet()) {
                // Registry entries of other view states are skipped.
                if (entry.getValue().viewState != oldRow.viewState) continue;
                holdersToRebind.put(entry.getKey(), entry.getValue());
            }
            for (BindingViewHolder holder : holdersToRebind.keySet()) {
                holder.bind(newRow);
                BoundHolderRegistry.boundHolders.put(holder, newRow);
            }
        }
        return sameContent;
    }
}
