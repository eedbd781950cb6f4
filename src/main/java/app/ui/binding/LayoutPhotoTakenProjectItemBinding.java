/*
 * Fills a nearby-project row from a ProjectItemViewState. Name, address and distance go to the
 * base's first, second and third text views. They are not observed, so they change only when a new
 * state is set. A tap on the row posts a ProjectKey built from the state's projectId to its
 * liveData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.project.list.ProjectItemViewState;
import app.project.list.ProjectKey;

/**
 * Binding of layout_photo_taken_project_item: a nearby project's name, address and distance; a
 * tap picks it (ProjectKey).
 */
public class LayoutPhotoTakenProjectItemBinding extends NearbyProjectItemBinding {

    public LayoutPhotoTakenProjectItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutPhotoTakenProjectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are the three text views. There are no observed fields, so the local field
        // count is 0.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        root.setOnClickListener(view -> {
            if (viewModel != null) {
                viewModel.liveData.setValue(new ProjectKey(viewModel.projectId));
            }
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        viewModel = (ProjectItemViewState) variable;
        variableChanged();
        return true;
    }

    @Override
    protected void bind() {
        // A null state leaves the previous row's text in place.
        if (viewModel != null) {
            firstText.setText(viewModel.name);
            secondText.setText(viewModel.address);
            thirdText.setText(viewModel.distance);
        }
    }
}
