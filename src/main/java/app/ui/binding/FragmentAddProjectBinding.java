/*
 * Connects an AddProjectStates view model to the add-project screen: each included row gets its
 * own sub-state, and the progress bar follows the model's isSaving flag. Construction maps the
 * layout into nine slots once, wraps the included bindings, tags the root and calls invalidateAll,
 * so the first bind runs before any view model is set. setViewModel or setVariable store the model
 * and ask for a rebind. bind then pushes the sub-states down and registers isSaving as local field
 * 0, so later saving changes rebind the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.common.view.binding.adapters.ViewBindingAdapters;
import app.project.state.AddProjectStates;

import com.cydevex.obobApp.R;

/**
 * Binding of fragment_add_project: the toolbar, the project's name, location and group rows, the
 * archived switch, the map, the progress while saving and the delete and save buttons.
 */
public class FragmentAddProjectBinding extends AddProjectBinding {

    /**
     * Nine slots: 0 is the root, 1 to 5 are the toolbar and the four row includes, 6 is the map, 7
     * is the progress bar and 8 is the action buttons.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar", "layout_new_project_project", "layout_new_project_location",
                "layout_new_project_group", "item_switch", "action_buttons"}, new int[]{1, 2, 3, 4, 5, 8}, new int[]{R.layout.toolbar,
                R.layout.layout_new_project_project, R.layout.layout_new_project_location, R.layout.layout_new_project_group,
                R.layout.item_switch, R.layout.action_buttons});
    }

    public final ProjectBindingBase projectRow;
    public final LocationBindingBase locationRow;
    public final LayoutNewProjectGroupBinding groupRow;
    public final ItemSwitchBinding archivedRow;
    public final ActionButtonsBinding actionButtons;
    public final FragmentContainerView map;
    public final ProgressBar progress;

    public FragmentAddProjectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private FragmentAddProjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field declared here is the isSaving registration made in bind. The map
        // and the toolbar go to the base class, which holds toolbarBinding.
        super(bindingComponent, root, 1, null, (FragmentContainerView) bindings[6], (ToolbarBinding) bindings[1]);
        include(toolbarBinding);
        projectRow = include((ProjectBindingBase) bindings[2]);
        locationRow = include((LocationBindingBase) bindings[3]);
        groupRow = include((LayoutNewProjectGroupBinding) bindings[4]);
        archivedRow = include((ItemSwitchBinding) bindings[5]);
        actionButtons = include((ActionButtonsBinding) bindings[8]);
        map = (FragmentContainerView) bindings[6];
        progress = (ProgressBar) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8, the view model, is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (variableId != 8) {
            return false;
        }
        setViewModel((AddProjectStates) variable);
        return true;
    }

    @Override
    public void setViewModel(AddProjectStates viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    protected void bind() {
        AddProjectStates viewModel = this.viewModel;
        // Registering null when there is no view model drops the earlier isSaving observation, so
        // a replaced or cleared model no longer triggers rebinds here.
        updateRegistration(0, viewModel == null ? null : viewModel.isSaving);
        toolbarBinding.setViewModel(viewModel == null ? null : viewModel.headerState);
        projectRow.setProjectViewModel(viewModel == null ? null : viewModel.projectState);
        locationRow.setViewModel(viewModel == null ? null : viewModel.locationState);
        groupRow.setViewModel(viewModel == null ? null : viewModel.groupState);
        archivedRow.setViewModel(viewModel == null ? null : viewModel.archivedToggle);
        actionButtons.setViewModel(viewModel == null ? null : viewModel.statusTrigger);
        // With a null model, every include above receives null and the progress bar is hidden.
        ViewBindingAdapters.setVisible(progress, viewModel != null && viewModel.isSaving.get());
    }
}
