/*
 * Binds the add-members screen by passing the AddMembersViewModel's viewState to the included
 * searchable list, which draws everything. The constructor maps two slots, with the include at
 * slot 1, and calls invalidateAll. setViewModel stores the model and requests a rebind, after
 * which bind forwards viewState, or null when no model is set. With zero local fields nothing is
 * observed here, so changes inside viewState are left to the include itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.addmembers.viewmodel.AddMembersViewModel;

import com.cydevex.obobApp.R;

/**
 * Binding of fragment_add_project_members: the searchable list of the people and groups to add.
 */
public class FragmentAddProjectMembersBinding extends LayoutBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);

    static {
        sIncludes.setIncludes(0, new String[]{"fragment_searchable_list"}, new int[]{1}, new int[]{R.layout.fragment_searchable_list});
    }

    public final ToolbarListBindingBase content;
    public AddMembersViewModel viewModel;

    public FragmentAddProjectMembersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private FragmentAddProjectMembersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        content = include((ToolbarListBindingBase) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentAddProjectMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_add_project_members, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 is the view model. Every other id is refused with false and changes nothing.
        if (variableId != 8) {
            return false;
        }
        setViewModel((AddMembersViewModel) variable);
        return true;
    }

    public void setViewModel(AddMembersViewModel viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    protected void bind() {
        // Without a view model the include receives null.
        content.setViewModel(viewModel == null ? null : viewModel.viewState);
    }
}
