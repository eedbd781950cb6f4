/*
 * Shows one image from whatever object is set as the variable, using its string form. Nothing is
 * observed, so showing a new image requires setting a new variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.common.view.binding.adapters.ViewBindingAdapters;

/**
 * Binding of layout_image: the photo just taken, by its Uri.
 */
public class LayoutImageBinding extends ImageOnlyBinding {

    public LayoutImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (ImageView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        // Any object is accepted and converted with toString(); for example, a Uri becomes its
        // string form. Null stays null.
        imageUrl = variable == null ? null : variable.toString();
        variableChanged();
        return true;
    }

    @Override
    protected void bind() {
        ViewBindingAdapters.loadImage(imageView, imageUrl);
    }
}
