/*
 * Binding class for a settings section that holds three included row bindings inside a
 * LinearLayout and binds them to a SettingsViewModel. Changes are tracked as bits in dirtyFlags:
 * 0x1 for isExpanded, 0x2 to 0x8 one per row, 0x10 for a new model, and 0x20 for a full
 * invalidate. Setters and observer callbacks set bits and request a rebind. executeBindings then
 * takes and clears the bits, pushes the model's three SettingsState items into the rows, sets the
 * root's visibility from isExpanded, and runs each row's own bindings. The lifecycle owner and
 * invalidation are passed on to all three rows.
 */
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

public class SettingsItemsBinding extends SettingsItemBinding  {

    /**
     * Four binding slots: slot 0 is the root, and slots 1 to 3 are the included rows.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 use the plain item layout and slot 3 uses the switch layout, all included
        // into slot 0.
        sIncludes.setIncludes(0, new String[]{"layout_settings_item", "layout_settings_item", "layout_settings_switch_item"},
                new int[]{1, 2, 3},
                new int[]{R.layout.layout_settings_item, R.layout.layout_settings_item,
                R.layout.layout_settings_switch_item});
        // No extra views are looked up by id; only the root and the includes are mapped.
        sViewsWithIds = null;
    }
    public final LinearLayout rootLayout;
        /**
         * Starts with every bit set, so nothing counts as clean before the constructor's
         * invalidateAll.
         */
        public long dirtyFlags = -1L;
    public SettingsItemsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the existing view tree and fills the four slots from the include
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (LayoutSettingsItemBinding) bindings[2]
                , (LayoutSettingsItemBinding) bindings[1]
                , (LayoutSettingsSwitchItemBinding) bindings[3]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapping used to find this view.
        this.rootLayout.setTag(null);
        // Lets this binding be retrieved later from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty, so the first pass binds every value.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock every writer of dirtyFlags uses; the rows are
        // checked outside it.
        synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        if (companyRow.hasPendingBindings()) {
            return true;
        }
        if (nameRow.hasPendingBindings()) {
            return true;
        }
        if (mobileDataRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 8, the id that setSettingsModel notifies, is accepted; any other id returns
            // false.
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
        // Rows follow the same lifecycle owner, so any LiveData they observe stops and starts with
        // this section.
        this.companyRow.setLifecycleOwner(lifecycleOwner);
        this.nameRow.setLifecycleOwner(lifecycleOwner);
        this.mobileDataRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed: 0x20 alone already passes both the
                // 0x30 and 0x31 tests in executeBindings.
                dirtyFlags = 0x20L;
        }
        // Rows are invalidated too, so their own content rebinds on the next pass.
        companyRow.invalidateAll();
        nameRow.invalidateAll();
        mobileDataRow.invalidateAll();
        requestRebind();
    }
    private boolean onChangeSettingsModelIsExpanded(ObservableBoolean SettingsModelIsExpanded, int fieldId) {
        // Only field id 0, meaning the whole observable changed, marks the section dirty; any
        // other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCompanyRow(ImageTextItemBinding CompanyRow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNameRow(ImageTextItemBinding NameRow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMobileDataRow(SettingsSwitchItemBinding MobileDataRow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSettingsModel(SettingsViewModel settingsModel) {
        this.mSettingsModel = settingsModel;
        synchronized(this) {
            // 0x10 passes both tests in executeBindings, so a new model rebinds both the items and
            // the visibility.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 isExpanded, 1 companyRow, 2 nameRow, 3 mobileDataRow.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsModelIsExpanded((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCompanyRow((ImageTextItemBinding) object, fieldId);
            case 2 :
                return onChangeNameRow((ImageTextItemBinding) object, fieldId);
            case 3 :
                return onChangeMobileDataRow((SettingsSwitchItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during the pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsState settingsModelNameItem = null;
        ObservableBoolean settingsModelIsExpanded = null;
        SettingsViewModel settingsModel = mSettingsModel;
        SettingsState settingsModelMobileDataItem = null;
        SettingsState settingsModelCompanyItem = null;
        boolean settingsModelIsExpandedValue = false;

        // 0x31 covers isExpanded, a new model and a full invalidate; toggling only isExpanded
        // leaves 0x1, so only visibility is rebound and the rows keep their items.
        if ((dirtyFlags & 0x31L) != 0) {


                if (settingsModel != null) {
                    // read settingsModel.isExpanded
                    settingsModelIsExpanded = settingsModel.isExpanded;
                }
                // Observing local field 0 routes later isExpanded changes through onFieldChange,
                // which sets 0x1; a new model moves this observation to its own isExpanded.
                updateRegistration(0, settingsModelIsExpanded);


                // A null model or a null isExpanded leaves the value false, so the section is
                // hidden.
                if (settingsModelIsExpanded != null) {
                    // read settingsModel.isExpanded.get()
                    settingsModelIsExpandedValue = settingsModelIsExpanded.get();
                }
        }
        // Items are re-read only for a new model or a full invalidate.
        if ((dirtyFlags & 0x30L) != 0) {


                if (settingsModel != null) {
                    // read settingsModel.nameItem
                    settingsModelNameItem = settingsModel.nameItem;
                    // read settingsModel.mobileDataItem
                    settingsModelMobileDataItem = settingsModel.mobileDataItem;
                    // read settingsModel.companyItem
                    settingsModelCompanyItem = settingsModel.companyItem;
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // With a null model, each row receives null.
                this.nameRow.setItem(settingsModelNameItem);
                this.companyRow.setItem(settingsModelCompanyItem);
                this.mobileDataRow.setItem(settingsModelMobileDataItem);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                ViewBindingAdapters.setVisible(this.rootLayout, settingsModelIsExpandedValue);
        }
        // Each row's pending bindings run after its item is set, in the same pass.
        executeBindingsOn(companyRow);
        executeBindingsOn(nameRow);
        executeBindingsOn(mobileDataRow);
    }
}
