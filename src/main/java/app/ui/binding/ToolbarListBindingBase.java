/*
 * Holds the search field of the searchable list layout and leaves setViewModel to a subclass.
 * SelectGroupFragment inflates the layout as this type and passes it its filter state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.ui.toolbar.SearchableListState;

/**
 * Base binding of fragment_searchable_list: a search field over a toolbar and a list.
 */
public abstract class ToolbarListBindingBase extends ViewDataBinding {
    public final EditText editText;
    public SearchableListState viewModel;

    public ToolbarListBindingBase(Object bindingComponent, View root, int localFieldCount, EditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

    public abstract void setViewModel(SearchableListState viewModel);
}
