package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.profile.settings.SettingsViewModel;

/**
 * Base binding holding two header rows and a navigation row, all contained so they rebind with
 * this binding. The model arrives through setSettingsModel.
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
    public SettingsViewModel mSettingsModel;
    public final ImageTextItemBinding titleHeader;
    public final ImageTextItemBinding valueHeader;
    public final SettingsSwitchItemBinding navigationRow;

    public SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageTextItemBinding titleHeader
        , ImageTextItemBinding valueHeader
        , SettingsSwitchItemBinding navigationRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleHeader = titleHeader;
        setContainedBinding(this.titleHeader);
        this.valueHeader = valueHeader;
        setContainedBinding(this.valueHeader);
        this.navigationRow = navigationRow;
        setContainedBinding(this.navigationRow);
    }
    public abstract void setSettingsModel(SettingsViewModel settingsModel);

}
