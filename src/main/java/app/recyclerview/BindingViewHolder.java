/*
 * Wraps one inflated data binding as a RecyclerView holder and pushes an item's view state into
 * it, together with the lifecycle owner the adapter found for it.
 */
package app.recyclerview;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LifecycleOwner;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding  binding;
    public final LifecycleOwner lifecycleOwner;

    public BindingViewHolder(ViewDataBinding binding, LifecycleOwner lifecycleOwner) {
        super(binding.getRoot());
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
    }

    public final void bind(RecyclerViewItem item) {
        Object viewState = item.viewState;
        if (viewState == null)
            return;
        // setVariable returns false when the layout declares no variable with this id, so a
        // mismatched item and layout fails loudly instead of showing nothing.
        if (!binding.setVariable(item.variableId, viewState)) {
            throw new RuntimeException("Looks like the layout related to " + binding.getClass().getName() + ' ' + "does not have '" + item + "' variable.");
        }
        if (lifecycleOwner != null) {
            binding.setLifecycleOwner(lifecycleOwner);
        }
    }
}
