/*
 * Data-binding list adapter: items are diffed with ItemDiffCallback, each item's layout id doubles
 * as its view type, and holders inflate that layout and take the lifecycle owner of the nearest
 * enclosing binding. Every bind records the holder and its item in the shared BoundHolderRegistry,
 * which the diff callback reads to rebind holders in place when only the view state object
 * changes. Attaching a holder's view publishes an ItemAttachedEvent on events, and detaching from
 * a RecyclerView empties the registry.
 */
package app.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.viewmodel.UiEvent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ItemListAdapter extends ListAdapter {
    public final MutableLiveData<UiEvent> events = new MutableLiveData<UiEvent>();

    public ItemListAdapter() {
        super(new ItemDiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout resource as the view type lets onCreateViewHolder inflate viewType
        // directly.
        return ((RecyclerViewItem)this.getItem(position)).layoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder)viewHolder;
        if (holder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        }
        RecyclerViewItem item = (RecyclerViewItem)this.getItem(position);
        if (item != null) {
            if (item.viewState != null) {
                holder.bind(item);
                // Applies the new values immediately instead of waiting for the next scheduled
                // binding pass.
                holder.binding.executePendingBindings();
            }
            // The put replaces the holder's earlier item when it is rebound to another item.
            BoundHolderRegistry.boundHolders.put(holder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.throwNpe("parent");
            throw null;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the holder's view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false, DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026 layoutId, parent, false)");
        // Walk up from the parent to the nearest enclosing binding, stopping at a layout root tag
        View view = parent;
        ViewDataBinding enclosingBinding = null;
        while (view != null) {
            enclosingBinding = DataBindingUtil.getBinding(view);
            if (enclosingBinding != null) {
                break;
            }
            Object tag = view.getTag();
            if (tag instanceof String) {
                String tagText = (String) tag;
                // A root tag looks like layout/row_0 or layout-land/row_0: a slash at index 6 with
                // no later slash, or a dash there followed by exactly one slash.
                if (tagText.startsWith("layout") && tagText.endsWith("_0")) {
                    char separator = tagText.charAt(6);
                    int slashIndex = tagText.indexOf('/', 7);
                    boolean isRootTag;
                    if (separator == '/') {
                        isRootTag = slashIndex == -1;
                    } else if (separator != '-' || slashIndex == -1) {
                        isRootTag = false;
                    } else {
                        isRootTag = tagText.indexOf('/', slashIndex + 1) == -1;
                    }
                    // Reaching the root of a bound layout without finding a binding ends the
                    // search with no owner.
                    if (isRootTag) {
                        enclosingBinding = null;
                        break;
                    }
                }
            }
            ViewParent viewParent = view.getParent();
            // A parent that is not a View, such as the window root, ends the walk.
            view = viewParent instanceof View ? (View) viewParent : null;
        }
        LifecycleOwner owner = null;
        if (enclosingBinding != null) {
            owner = enclosingBinding.getLifecycleOwner();
        }
        return new BindingViewHolder(binding, owner);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clears the registry for every adapter, not just this one, since it is a single static
        // map.
        BoundHolderRegistry.boundHolders.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        BindingViewHolder holder = (BindingViewHolder)viewHolder;
        super.onViewAttachedToWindow(holder);
        View view = holder.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "holder.binding.root");
        // Fires on every attach, including recycled holders scrolled back into view.
        this.events.setValue(new ItemAttachedEvent(view));
    }

    public static final class ItemAttachedEvent
            implements UiEvent {
        public ItemAttachedEvent(View view) {
        }
    }
}
