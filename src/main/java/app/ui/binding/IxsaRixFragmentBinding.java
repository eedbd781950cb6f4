/*
 * Base binding for a search-and-list fragment screen. It holds the search field, an empty-state
 * text, a nested ListLayoutBinding and the IxsaRixState, and offers a static inflate that builds
 * the concrete binding from the fragment_project_gallery layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ixsarix.state.IxsaRixState;

import com.cydevex.obobApp.R;

public abstract class IxsaRixFragmentBinding extends ViewDataBinding {
    public IxsaRixFragmentBinding(Object bindingComponent, View root, int localFieldCount, EditText searchField, TextView emptyText, ListLayoutBinding listBinding) {
        super(bindingComponent, root, localFieldCount);
        this.searchField = searchField;
        this.emptyText = emptyText;
        this.listBinding = listBinding;
        // Registering the nested list binding as contained routes its rebind requests through this
        // binding; a null include is skipped.
        if (listBinding != null) {
            setContainedBinding(listBinding);
        }
    }

    public static IxsaRixFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The default DataBindingComponent is used, and attachToParent decides whether the new
        // root is added to viewGroup.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_project_gallery, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(IxsaRixState ixsaRixState);

    public IxsaRixState viewModel;
    public final EditText searchField;
    public final TextView emptyText;
    public final ListLayoutBinding listBinding;
}
