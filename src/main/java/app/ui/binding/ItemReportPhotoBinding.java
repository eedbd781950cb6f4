/*
 * Loads one report photo from a URL string. setVariable sets the string directly and nothing is
 * observed, so showing another photo requires setting a new variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.common.view.binding.adapters.ViewBindingAdapters;

/**
 * Binding of item_report_photo: one photo of a report, by its URL.
 */
public class ItemReportPhotoBinding extends LayoutBinding {
    public final ImageView photo;
    public String url;

    public ItemReportPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        photo = (ImageView) mapBindings(bindingComponent, root, 1, null, null)[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        // The cast requires a String or null; any other type throws ClassCastException.
        url = (String) variable;
        variableChanged();
        return true;
    }

    @Override
    protected void bind() {
        // This runs in every pass after the variable changes, including the first pass scheduled
        // by the constructor.
        ViewBindingAdapters.loadImage(photo, url);
    }
}
