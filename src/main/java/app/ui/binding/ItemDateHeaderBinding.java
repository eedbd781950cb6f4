/*
 * Shows a DateViewState's date in a single text view. The date is a plain field and is not
 * observed, so it updates only when a new state is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.gallery.state.DateViewState;

/**
 * Binding of item_date_header: the date over a day's photos.
 */
public class ItemDateHeaderBinding extends LayoutBinding {
    public final TextView dateText;
    public DateViewState viewModel;

    public ItemDateHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The layout maps a single slot, 0, and that slot is the text view itself.
        dateText = (TextView) mapBindings(bindingComponent, root, 1, null, null)[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        viewModel = (DateViewState) variable;
        variableChanged();
        return true;
    }

    @Override
    protected void bind() {
        // A null state clears the text rather than leaving the previous header's date in place.
        dateText.setText(viewModel == null ? null : viewModel.date);
    }
}
