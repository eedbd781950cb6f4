package app.recyclerview;

import java.util.WeakHashMap;

/**
 * Shared by every adapter. Weak keys let collected holders drop out on their own.
 */
public final class BoundHolderRegistry {

    public static final WeakHashMap<BindingViewHolder, Integer> boundHolders =
            new WeakHashMap<BindingViewHolder, Integer>();
}
