/*
 * Abstract base that holds the RecyclerView and an ItemListViewModel field. Subclasses supply
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recyclerview.ItemListViewModel;

/**
 * Base binding of layout_list: the list of an ItemListViewModel.
 */
public abstract class ListLayoutBinding extends ViewDataBinding {
    /**
     * Supplied by the subclass from its mapped views and fixed after construction.
     */
    public final RecyclerView recyclerView;
    public ItemListViewModel viewModel;

    public ListLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ItemListViewModel viewModel);
}
