/*
 * Abstract binding for the settings header row that keeps its icon, label and SettingsHeaderState.
 * setHeaderState is a second entry point to the abstract setViewModel, so both reach the same
 * subclass code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.settings.SettingsHeaderState;

/**
 * Base binding of layout_settings_header_item: an icon and a label that expand a settings group.
 */
public abstract class ExpandableItemBindingBase extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    public SettingsHeaderState viewModel;

    public ExpandableItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setViewModel(SettingsHeaderState viewModel);

    /**
     * Since it calls setViewModel, any override of that method also governs this one.
     */
    public void setHeaderState(SettingsHeaderState viewModel) {
        setViewModel(viewModel);
    }
}
