/*
 * Wires the members screen: the included searchable-list layout receives the view model's uiState,
 * and a tap on the action button becomes an AddMembersEvent on that same state. The constructor
 * maps three tagged views, adopts the include and installs the click listener. Only then does
 * invalidateAll() schedule the first bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import app.groupmembers.viewmodel.ProjectMembersViewModel;
import app.ui.listener.IndexedClickListener;

import com.cydevex.obobApp.R;

/**
 * Binding of fragment_project_members: the searchable list of the project's members and the add
 * button, which posts AddMembersEvent.
 */
public class FragmentProjectMembersBinding extends ProjectMembersFragmentBinding implements IndexedClickListener.ClickCallback {

    /**
     * There are three view slots. Slot 0 declares one include, fragment_searchable_list, and its
     * binding lands in slot 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);

    static {
        sIncludes.setIncludes(0, new String[]{"fragment_searchable_list"}, new int[]{1}, new int[]{R.layout.fragment_searchable_list});
    }

    public final ToolbarListBindingBase content;

    public FragmentProjectMembersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private FragmentProjectMembersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the action button, handed to the base. No fields are observed here, so the
        // local field count is 0.
        super(bindingComponent, root, 0, (ImageButton) bindings[2]);
        content = include((ToolbarListBindingBase) bindings[1]);
        setRootTag(root);
        // Click id 1 is the only source, so handleClick does not need to check sourceId.
        actionButton.setOnClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setViewModel((ProjectMembersViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(ProjectMembersViewModel viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    public void handleClick(int sourceId, View view) {
        if (viewModel != null) {
            viewModel.uiState.state.setValue(ProjectMembersViewModel.AddMembersEvent.INSTANCE);
        }
    }

    @Override
    protected void bind() {
        // A null view model passes null to the included list, so the list is unbound from any
        // previous state.
        content.setViewModel(viewModel == null ? null : viewModel.uiState);
    }
}
