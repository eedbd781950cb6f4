package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.profile.settings.SettingsViewModel;

/**
 * Base binding holding two settings rows and a switch row, all contained so they rebind with
 * this binding. The model arrives through setSettingsModel.
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
    public SettingsViewModel mSettingsModel;
    public final ImageTextItemBinding nameRow;
    public final ImageTextItemBinding companyRow;
    public final SettingsSwitchItemBinding mobileDataRow;

    public SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageTextItemBinding nameRow
        , ImageTextItemBinding companyRow
        , SettingsSwitchItemBinding mobileDataRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameRow = nameRow;
        setContainedBinding(this.nameRow);
        this.companyRow = companyRow;
        setContainedBinding(this.companyRow);
        this.mobileDataRow = mobileDataRow;
        setContainedBinding(this.mobileDataRow);
    }
    public abstract void setSettingsModel(SettingsViewModel settingsModel);

}
