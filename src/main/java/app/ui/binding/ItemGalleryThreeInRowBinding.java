/*
 * Binds a GalleryItemViewState to one grid image and observes only its selected flag. A change to
 * that flag rebinds the item, which loads displayUri again and updates the selected look. Taps and
 * long presses are forwarded to the state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.common.view.binding.adapters.ViewBindingAdapters;
import app.gallery.state.GalleryItemViewState;

/**
 * Binding of item_gallery_three_in_row: a photo of the three-column grid; a tap opens or selects
 * it, a long press selects it.
 */
public class ItemGalleryThreeInRowBinding extends ImageBindingBase {

    public ItemGalleryThreeInRowBinding(DataBindingComponent bindingComponent, View root) {
        // One local field slot is reserved for selected. The image view is the only mapped view,
        // in slot 0.
        super(bindingComponent, root, 1, (ImageView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        setRootTag(root);
        imageView.setOnClickListener(view -> {
            if (viewModel != null) {
                viewModel.onItemClick(view);
            }
        });
        // The long press counts as handled only when select() returns true. With no state it
        // returns false, leaving the press to the system.
        imageView.setOnLongClickListener(view -> viewModel != null && viewModel.select());
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        viewModel = (GalleryItemViewState) variable;
        variableChanged();
        return true;
    }

    @Override
    protected void bind() {
        updateRegistration(0, viewModel == null ? null : viewModel.selected);
        if (viewModel != null) {
            ViewBindingAdapters.loadImage(imageView, viewModel.displayUri);
            ViewBindingAdapters.setSelected(imageView, viewModel.selected.get());
        }
    }
}
