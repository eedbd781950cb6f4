/*
 * Turns taps on the gallery action bar's three buttons into toolbar commands. The constructor maps
 * the layout, tags the root, gives each button an indexed listener and schedules a first pass.
 * Every tap then reaches handleClick, which posts the command for that index on the bound
 * ToolbarCommands' events.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import app.ui.listener.IndexedClickListener;
import app.ui.toolbar.ToolbarCommands;

/**
 * Binding of action_buttons_gallery, the actions on the selected photos: share posts Dismiss,
 * report posts Reset and remove posts Open.
 */
public class ActionButtonsGalleryBinding extends EditorToolbarBinding implements IndexedClickListener.ClickCallback {

    public ActionButtonsGalleryBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three buttons at 1 to 3, with no includes and no id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActionButtonsGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageButton) bindings[2], (ImageButton) bindings[3]);
        setRootTag(root);
        // The index given here comes back to handleClick as sourceId.
        firstButton.setOnClickListener(new IndexedClickListener(this, 1));
        secondButton.setOnClickListener(new IndexedClickListener(this, 2));
        thirdButton.setOnClickListener(new IndexedClickListener(this, 3));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setViewModel((ToolbarCommands) variable);
        return true;
    }

    @Override
    public void setViewModel(ToolbarCommands viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    public void handleClick(int sourceId, View view) {
        ToolbarCommands viewModel = this.viewModel;
        // Taps before a view model is bound are dropped.
        if (viewModel != null) {
            // Any index other than 1 or 2 posts Open.
            viewModel.events.setValue(sourceId == 1 ? ToolbarCommands.ToolbarCommand.Dismiss.instance
                    : sourceId == 2 ? ToolbarCommands.ToolbarCommand.Reset.instance : ToolbarCommands.ToolbarCommand.Open.instance);
        }
    }
}
