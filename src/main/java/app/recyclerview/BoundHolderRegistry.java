package app.recyclerview;

import java.util.WeakHashMap;

/**
 * Shared by every adapter: each holder with the item it shows. Weak keys let collected holders
 * drop out on their own.
 */
public final class BoundHolderRegistry {

    public static final WeakHashMap<BindingViewHolder, RecyclerViewItem> boundHolders =
            new WeakHashMap<BindingViewHolder, RecyclerViewItem>();
}
