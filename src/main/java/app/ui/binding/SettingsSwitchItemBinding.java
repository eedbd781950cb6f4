/*
 * Holds the icon, label and switch of a settings row, which a subclass finds and hands in, and
 * leaves setItem to that subclass. The subclass takes the SettingsState the row shows through
 * setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.settings.SettingsState;

/**
 * Base binding of layout_settings_switch_item: an icon, a label and a switch.
 */
public abstract class SettingsSwitchItemBinding extends LayoutBinding {
    public final ImageView icon;
    public final TextView label;
    public final Switch toggle;
    public SettingsState viewState;

    /**
     * The views arrive already found, so the constructor only stores them. localFieldCount goes to
     * LayoutBinding unchanged.
     */
    public SettingsSwitchItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView label, Switch toggle) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
        this.toggle = toggle;
    }

    public abstract void setItem(SettingsState viewState);
}
