package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.profile.settings.SettingsState;
import app.profile.settings.SettingsViewModel;

import com.cydevex.obobApp.R;

import app.common.view.binding.adapters.ViewBindingAdapters;

/**
 * Binds a settings group: a LinearLayout root holding three included rows, shown only while the
 * group's isExpanded is true.
 */
public class SettingsItemsBinding extends SettingsItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    static {
        // All three includes sit under root tag 0 at binding slots 1 to 3; the first two reuse the
        // same item layout.
        sIncludes.setIncludes(0, new String[]{"layout_settings_item", "layout_settings_item", "layout_settings_switch_item"},
                new int[]{1, 2, 3},
                new int[]{R.layout.layout_settings_item, R.layout.layout_settings_item,
                R.layout.layout_settings_switch_item});
        sViewsWithIds = null;
    }
    public final LinearLayout mboundView0;
        /**
         * Dirty bits: 0x1 isExpanded, 0x2/0x4/0x8 child bindings, 0x10 model replaced, 0x20 full
         * invalidation. Starting at -1 marks every bit dirty.
         */
        public long mDirtyFlags = -1L;
    public SettingsItemsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root LinearLayout, and 1 to 3 are the included bindings listed in
        // sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (LayoutSettingsItemBinding) bindings[2]
                , (LayoutSettingsItemBinding) bindings[1]
                , (LayoutSettingsSwitchItemBinding) bindings[3]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root lets a lookup from the view return this binding instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or any included row still has work to do.
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        if (valueHeader.hasPendingBindings()) {
            return true;
        }
        if (titleHeader.hasPendingBindings()) {
            return true;
        }
        if (navigationRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable id 8 is settingsModel. Any other id returns false and leaves the binding
            // unchanged.
            if (8 == variableId) {
                setSettingsModel((SettingsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.valueHeader.setLifecycleOwner(lifecycleOwner);
        this.titleHeader.setLifecycleOwner(lifecycleOwner);
        this.navigationRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough: both masks in executeBindings (0x31 and 0x30) contain it,
                // so the next pass reruns every step.
                mDirtyFlags = 0x20L;
        }
        valueHeader.invalidateAll();
        titleHeader.invalidateAll();
        navigationRow.invalidateAll();
        requestRebind();
    }
    /**
     * A change on field 0 sets only 0x1. That reruns the visibility step (mask 0x31) but not the
     * row model assignment (mask 0x30).
     */
    private boolean onChangeSettingsModelIsExpanded(ObservableBoolean SettingsModelIsExpanded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * These bits only mark the binding as pending; executeBindings reaches the children through
     * executeBindingsOn in every pass.
     */
    private boolean onChangeValueHeader(ImageTextItemBinding ValueHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleHeader(ImageTextItemBinding TitleHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNavigationRow(SettingsSwitchItemBinding NavigationRow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSettingsModel(SettingsViewModel SettingsModel) {
        // 0x10 is in both masks, so a new model refreshes the visibility and all three row models.
        this.mSettingsModel = SettingsModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 isExpanded, 1 valueHeader, 2 titleHeader, 3 navigationRow.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsModelIsExpanded((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeValueHeader((ImageTextItemBinding) object, fieldId);
            case 2 :
                return onChangeTitleHeader((ImageTextItemBinding) object, fieldId);
            case 3 :
                return onChangeNavigationRow((SettingsSwitchItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so a change arriving mid-pass sets fresh
        // bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsState androidDatabindingItemViewmodelSettingsSettingsTitleStateOfSettingsModel = null;
        ObservableBoolean settingsModelIsExpandedGet = null;
        SettingsViewModel settingsModel = mSettingsModel;
        SettingsState androidDatabindingItemViewmodelSettingsSettingsValueStateOfSettingsModel = null;
        SettingsState androidDatabindingItemViewmodelSettingsSettingsValueStateOfSettingsModel_1 = null;
        boolean settingsModelIsExpandedGetR = false;

        // Mask 0x31 covers an isExpanded change, a model swap or a full invalidation.
        if ((dirtyFlags & 0x31L) != 0) {


                if (settingsModel != null) {
                    // read settingsModel.isExpanded
                    settingsModelIsExpandedGet = settingsModel.backPressCallback;
                }
                // Registers field 0 on the current model's isExpanded, so toggling it later calls
                // onFieldChange with id 0.
                updateRegistration(0, settingsModelIsExpandedGet);


                // A null model or null isExpanded leaves the flag false, and the root is hidden.
                if (settingsModelIsExpandedGet != null) {
                    // read settingsModel.isExpanded.get()
                    settingsModelIsExpandedGetR = settingsModelIsExpandedGet.get();
                }
        }
        // Mask 0x30 covers only a model swap or a full invalidation, not an isExpanded toggle.
        if ((dirtyFlags & 0x30L) != 0) {


                if (settingsModel != null) {
                    // read settingsModel.titleState
                    androidDatabindingItemViewmodelSettingsSettingsTitleStateOfSettingsModel = settingsModel.nameItem;
                    // read settingsModel.valueState
                    androidDatabindingItemViewmodelSettingsSettingsValueStateOfSettingsModel = settingsModel.mobileDataItem;
                    // read settingsModel.navigationRowState
                    androidDatabindingItemViewmodelSettingsSettingsValueStateOfSettingsModel_1 = settingsModel.companyItem;
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // A null model passes null to all three rows.
                this.titleHeader.setItem(androidDatabindingItemViewmodelSettingsSettingsTitleStateOfSettingsModel);
                this.valueHeader.setItem(androidDatabindingItemViewmodelSettingsSettingsValueStateOfSettingsModel_1);
                this.navigationRow.setItem(androidDatabindingItemViewmodelSettingsSettingsValueStateOfSettingsModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                ViewBindingAdapters.setVisible(this.mboundView0, settingsModelIsExpandedGetR);
        }
        // Children run their own pending bindings after this pass has handed them new models.
        executeBindingsOn(valueHeader);
        executeBindingsOn(titleHeader);
        executeBindingsOn(navigationRow);
    }
}
