/*
 * Turns taps on the project gallery's four action buttons into events. Buttons 1 to 3 post the
 * same toolbar commands as the gallery bar, but on the bound ProjectLiveData's data source. Button
 * 4 posts a new ProjectFlag on the view model's own live data. The constructor maps the views,
 * tags the root, installs indexed listeners and schedules a first pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import app.project.list.ProjectLiveData;
import app.ui.listener.IndexedClickListener;
import app.ui.toolbar.ToolbarCommands;

/**
 * Binding of action_buttons_project_gallery: share, report and remove of the selected photos (as
 * in the gallery) and archive of the project.
 */
public class ActionButtonsIxsaRixBinding extends ProjectActionButtonsBinding implements IndexedClickListener.ClickCallback {

    public ActionButtonsIxsaRixBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four buttons at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActionButtonsIxsaRixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageButton) bindings[2], (ImageButton) bindings[3], (ImageButton) bindings[4]);
        setRootTag(root);
        firstButton.setOnClickListener(new IndexedClickListener(this, 1));
        secondButton.setOnClickListener(new IndexedClickListener(this, 2));
        thirdButton.setOnClickListener(new IndexedClickListener(this, 3));
        // Each listener carries its index, so the order here decides which action a button
        // triggers.
        fourthButton.setOnClickListener(new IndexedClickListener(this, 4));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setViewModel((ProjectLiveData) variable);
        return true;
    }

    @Override
    public void setViewModel(ProjectLiveData viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    public void handleClick(int sourceId, View view) {
        ProjectLiveData viewModel = this.viewModel;
        // Taps before a view model is bound do nothing.
        if (viewModel == null) {
            return;
        }
        if (sourceId == 4) {
            // the view model finds out whether the project is archived for the user
            viewModel.getLiveData().setValue(new ProjectLiveData.ProjectFlag());
        } else {
            // Any index other than 1, 2 or 4 posts Open.
            viewModel.dataSource.events.setValue(sourceId == 1 ? ToolbarCommands.ToolbarCommand.Dismiss.instance
                    : sourceId == 2 ? ToolbarCommands.ToolbarCommand.Reset.instance : ToolbarCommands.ToolbarCommand.Open.instance);
        }
    }
}
