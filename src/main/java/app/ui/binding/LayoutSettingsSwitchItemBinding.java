/*
 * Binds a SettingsState to an icon, a label and a Switch. bind registers isChecked at local id 0
 * and copies its value into the switch. Only the switch has a click listener; it posts the state's
 * action and writes nothing back to isChecked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.common.view.binding.adapters.ViewBindingAdapters;
import app.profile.settings.SettingsState;

/**
 * Binding of layout_settings_switch_item: a settings row with a switch showing isChecked; a tap
 * on the switch posts the row's action.
 */
public class LayoutSettingsSwitchItemBinding extends SettingsSwitchItemBinding {

    public LayoutSettingsSwitchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutSettingsSwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2], (Switch) bindings[3]);
        setRootTag(root);
        // The listener sits on the switch, not on the root, so taps elsewhere on the row post
        // nothing.
        toggle.setOnClickListener(view -> {
            if (viewState != null) {
                viewState.actionLiveData.setValue(viewState.action);
            }
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setItem((SettingsState) variable);
        return true;
    }

    @Override
    public void setItem(SettingsState viewState) {
        this.viewState = viewState;
        variableChanged();
    }

    @Override
    protected void bind() {
        // Passing null for a missing state drops the earlier registration.
        updateRegistration(0, viewState == null ? null : viewState.isChecked);
        if (viewState != null) {
            ViewBindingAdapters.setImageResource(icon, viewState.icon);
            label.setText(viewState.label);
            // The switch shows isChecked exactly as stored in the state, because no code in this
            // class writes that flag.
            CompoundButtonBindingAdapter.setChecked(toggle, viewState.isChecked.get());
        }
    }
}
