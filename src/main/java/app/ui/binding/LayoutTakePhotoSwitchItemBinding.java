/*
 * Binds a SwitchViewState to an icon, a label and a Switch in both directions. bind registers
 * switchState at local id 0 and sets the switch from it, and the switch's checked-change listener
 * writes the user's choice back into switchState. A null switchState shows the switch unchecked
 * and ignores user changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.common.view.binding.adapters.ViewBindingAdapters;
import app.viewstate.SwitchViewState;

/**
 * Binding of layout_take_photo_switch_item: an icon, a label and a switch written back to the
 * state's switchState.
 */
public class LayoutTakePhotoSwitchItemBinding extends SwitchItemBinding {

    public LayoutTakePhotoSwitchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutTakePhotoSwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2], (Switch) bindings[3]);
        setRootTag(root);
        // CompoundButtonBindingAdapter.setChecked only touches the switch when the value differs.
        // An ObservableBoolean set to its current value sends no notice, so a round trip between
        // the switch and the state stops after one step.
        toggle.setOnCheckedChangeListener((button, checked) -> {
            if (viewModel != null && viewModel.switchState != null) {
                viewModel.switchState.set(checked);
            }
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        viewModel = (SwitchViewState) variable;
        variableChanged();
        return true;
    }

    @Override
    protected void bind() {
        // Passing null for a missing state drops the old state's registration.
        updateRegistration(0, viewModel == null ? null : viewModel.switchState);
        if (viewModel != null) {
            ViewBindingAdapters.setImageResource(iconView, viewModel.icon);
            labelView.setText(viewModel.text);
            CompoundButtonBindingAdapter.setChecked(toggle, viewModel.switchState != null && viewModel.switchState.get());
        }
    }
}
