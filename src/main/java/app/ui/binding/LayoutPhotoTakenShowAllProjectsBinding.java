/*
 * Holds a ShowAllProjectsState set through variable id 8 and forwards taps on the root view to its
 * onClick. No views are mapped and nothing is observed, so the local field count passed to super
 * is 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.view.phototaken.viewstate.ShowAllProjectsState;

/**
 * Binding of layout_photo_taken_show_all_projects: a tap asks to pick among all projects.
 */
public class LayoutPhotoTakenShowAllProjectsBinding extends LayoutBinding {
    public ShowAllProjectsState viewModel;

    public LayoutPhotoTakenShowAllProjectsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        root.setOnClickListener(view -> {
            // The state is read at click time, so a tap before a state is set does nothing.
            if (viewModel != null) {
                viewModel.onClick();
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        viewModel = (ShowAllProjectsState) variable;
        variableChanged();
        return true;
    }
}
