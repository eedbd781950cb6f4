/*
 * Binds a GroupFormState to the three text views inherited from DetailsBinding, and shows the root
 * only while the state's status is QuickMode. setVariable and setViewModel both store the state.
 * bind registers status, groupName and description under local ids 0 to 2, matching the 3 passed
 * to super, then copies the texts and their hints.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.camera.state.GroupFormState;
import app.common.view.binding.adapters.ViewBindingAdapters;
import app.ui.navbar.NavBarViewModel;

/**
 * Binding of layout_quick_photo: in quick-photo mode, the project (group name) and the description
 * the next photos get.
 */
public class LayoutQuickPhotoBinding extends DetailsBinding {

    public LayoutQuickPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is not used here; the three text views come from slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutQuickPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setViewModel((GroupFormState) variable);
        return true;
    }

    @Override
    public void setViewModel(GroupFormState viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    protected void bind() {
        // Passing null when there is no state drops any registration held from an earlier state.
        updateRegistration(0, viewModel == null ? null : viewModel.status);
        updateRegistration(1, viewModel == null ? null : viewModel.groupName);
        updateRegistration(2, viewModel == null ? null : viewModel.description);
        // The root is hidden when there is no state. Status is compared by identity against the
        // single QuickMode instance.
        ViewBindingAdapters.setVisible(getRoot(), viewModel != null && viewModel.status.get() == NavBarViewModel.NavState.QuickMode.instance);
        if (viewModel != null) {
            titleView.setText(viewModel.groupName.get());
            // The hints are read on each bind but are not registered here.
            titleView.setHint(viewModel.groupNameHint.get());
            subtitleView.setText(viewModel.description.get());
            subtitleView.setHint(viewModel.descriptionHint.get());
        }
    }
}
