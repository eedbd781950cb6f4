/*
 * Binds a SettingsState to the icon and label inherited from ImageTextItemBinding, with no
 * observed fields. A tap on the root sends the state's action to its actionLiveData. setVariable
 * with id 8 goes through setItem, which stores the state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.common.view.binding.adapters.ViewBindingAdapters;
import app.profile.settings.SettingsState;

/**
 * Binding of layout_settings_item: a settings row's icon and label; a tap posts its action.
 */
public class LayoutSettingsItemBinding extends ImageTextItemBinding {

    public LayoutSettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutSettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the icon and label are plain values, not observables.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        root.setOnClickListener(view -> {
            // The state is looked up at click time, so a tap before setItem does nothing.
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
        // With no state, the icon and label keep whatever they showed before.
        if (viewState != null) {
            ViewBindingAdapters.setImageResource(icon, viewState.icon);
            label.setText(viewState.label);
        }
    }
}
