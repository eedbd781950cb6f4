/*
 * Abstract binding for the add-group screen: it exposes the name EditText and the bound
 * GroupFormState. inflate creates the layout's binding through data binding and returns it as this
 * base type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.group.state.GroupFormState;

import com.cydevex.obobApp.R;

/**
 * Base binding of fragment_add_group: the group's name field.
 */
public abstract class FragmentAddGroupBinding extends ViewDataBinding {
    public final EditText editText;
    public GroupFormState viewModel;

    public FragmentAddGroupBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout addNewLayout, EditText editText, TextView typeNameLabel) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

    public static FragmentAddGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default data binding component is used; attachToRoot decides whether the inflated
        // view is added to root.
        return inflateInternal(inflater, R.layout.fragment_add_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(GroupFormState viewModel);
}
