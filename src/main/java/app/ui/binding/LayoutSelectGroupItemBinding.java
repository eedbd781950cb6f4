/*
 * Binds a GroupItemViewState to a name label and a checkbox. The root's click listener flips
 * selected and sends a GroupCodeEvent carrying the item's code to the state's event. bind
 * registers selected at local id 0 and copies the name and checked state into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.group.item.GroupCodeEvent;
import app.group.item.GroupItemViewState;

/**
 * Binding of layout_select_group_item: a group that can be picked; a tap toggles it and posts the
 * group's code.
 */
public class LayoutSelectGroupItemBinding extends LayoutBinding {
    public final TextView nameText;
    public final CheckBox selection;
    public GroupItemViewState viewModel;

    public LayoutSelectGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutSelectGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        nameText = (TextView) bindings[1];
        selection = (CheckBox) bindings[2];
        setRootTag(root);
        // The listener reads viewModel at click time, so it follows whichever state is set later.
        // Clicks with no state are dropped.
        root.setOnClickListener(view -> {
            if (viewModel != null) {
                // The flip happens before the event is sent, so a receiver that reads selected
                // sees the new value.
                viewModel.selected.set(!viewModel.selected.get());
                viewModel.event.setValue(new GroupCodeEvent(viewModel.code));
            }
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        viewModel = (GroupItemViewState) variable;
        variableChanged();
        return true;
    }

    @Override
    protected void bind() {
        // Registering null for a missing state drops the old state's registration.
        updateRegistration(0, viewModel == null ? null : viewModel.selected);
        if (viewModel != null) {
            nameText.setText(viewModel.name);
            CompoundButtonBindingAdapter.setChecked(selection, viewModel.selected.get());
        }
    }
}
