/*
 * Binds a SettingsMenu to the profile screen. Name, email, company name and picture come from
 * observable fields, while eight included settings rows and a navigation bar receive sub-states
 * from the menu. A 15-slot bindings array built from INCLUDES feeds the base constructor, and
 * dirtyFlags records changes from setViewModel, invalidateAll and onFieldChange. executeBindings
 * snapshots and clears those bits, re-registers and reads only the affected observables, updates
 * the matching views, then runs each included binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each fan out to all nine included bindings.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.profile.settings.SettingsHeaderState;
import app.profile.settings.SettingsMenu;
import app.profile.settings.SettingsState;
import app.profile.settings.SettingsViewModel;

import com.cydevex.obobApp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    /**
     * Slots: 0 root layout, 1 settings container, 2 to 5 name, company, email and picture views, 6
     * to 13 the includes inside the container, 14 the navigation include.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bits: 0x1 pictureData, 0x2 companyNameData, 0x10 emailData, 0x1000 nameData, 0x2000
     * viewModel replaced, 0x4000 full invalidation; the remaining bits below 0x1000 are set by the
     * contained-binding handlers in onFieldChange.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final LinearLayout settingsContainer;
    public final CircleImageView profilePicture;

    public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    static {
        // The root in slot 0 hosts the navigation include, bound to slot 14.
        INCLUDES.setIncludes(0, new String[] {"layout_navigation"}, new int[] {14}, new int[] {R.layout.layout_navigation});
        // Includes 6 to 13 are in container order; the constructor maps them as 6
        // settingsItemThree, 7 settingsEditItem, 8 settingsItemOne, 9 headerItemTwo, 10
        // settingsItemFour, 11 headerItem, 12 settingsHeader, 13 settingsItemTwo. The
        // ExpandableItemBindingBase fields therefore sit on layout_settings_header_item and the
        // ImageTextItemBinding fields on layout_settings_item.
        INCLUDES.setIncludes(1, new String[] {"layout_settings_header_item", "layout_edit", "layout_settings_header_item", "layout_settings_item", "layout_settings_header_item", "layout_settings_item", "layout_settings_item", "layout_settings_header_item"}, new int[] {6, 7, 8, 9, 10, 11, 12, 13}, new int[] {R.layout.layout_settings_header_item, R.layout.layout_edit, R.layout.layout_settings_header_item, R.layout.layout_settings_item, R.layout.layout_settings_header_item, R.layout.layout_settings_item, R.layout.layout_settings_item, R.layout.layout_settings_header_item});
        // No views are located by id alone; every slot comes from a layout tag or an include.
        VIEW_IDS = null;
    }

    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 13 covers ids 0 to 12 in onFieldChange; executeBindings registers only
        // ids 0, 1, 4 and 12.
        super(bindingComponent, root, 13
                , (TextView) bindings[3]
                , (ImageTextItemBinding) bindings[12]
                , (SettingsItemBinding) bindings[7]
                , (TextView) bindings[4]
                , (ImageTextItemBinding) bindings[11]
                , (ExpandableItemBindingBase) bindings[8]
                , (ImageTextItemBinding) bindings[9]
                , (ExpandableItemBindingBase) bindings[13]
                , (TextView) bindings[2]
                , (NavigationButtonsBinding) bindings[14]
                , (ExpandableItemBindingBase) bindings[6]
                , (ExpandableItemBindingBase) bindings[10]
                );
        // setTag(null) removes the layout tags that mapBindings used to find these views.
        this.companyNameLabel.setTag(null);
        this.emailLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingsContainer = (LinearLayout) bindings[1];
        this.settingsContainer.setTag(null);
        this.profilePicture = (CircleImageView) bindings[5];
        this.profilePicture.setTag(null);
        this.nameLabel.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4000 replaces pending bits, but every mask in executeBindings
                // includes 0x4000, so the next pass updates everything anyway.
                dirtyFlags = 0x4000L;
        }
        // The included bindings are invalidated too, so all nine redo their own views on the next
        // pass.
        settingsItemThree.invalidateAll();
        settingsEditItem.invalidateAll();
        settingsItemOne.invalidateAll();
        headerItemTwo.invalidateAll();
        settingsItemFour.invalidateAll();
        headerItem.invalidateAll();
        settingsHeader.invalidateAll();
        settingsItemTwo.invalidateAll();
        navigationItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits first, then each included binding in the invalidateAll order; the
        // first pending one ends the check.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (settingsItemThree.hasPendingBindings()) {
            return true;
        }
        if (settingsEditItem.hasPendingBindings()) {
            return true;
        }
        if (settingsItemOne.hasPendingBindings()) {
            return true;
        }
        if (headerItemTwo.hasPendingBindings()) {
            return true;
        }
        if (settingsItemFour.hasPendingBindings()) {
            return true;
        }
        if (headerItem.hasPendingBindings()) {
            return true;
        }
        if (settingsHeader.hasPendingBindings()) {
            return true;
        }
        if (settingsItemTwo.hasPendingBindings()) {
            return true;
        }
        if (navigationItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPictureData((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCompanyNameData((ObservableField) object, fieldId);
            case 2 :
                return onChangeContainedItemEmail((ExpandableItemBindingBase) object, fieldId);
            case 3 :
                return onChangeContainedItemNotifications((ExpandableItemBindingBase) object, fieldId);
            case 4 :
                return onChangeViewModelEmailData((ObservableField) object, fieldId);
            case 5 :
                return onChangeContainedItemAgbs((ImageTextItemBinding) object, fieldId);
            case 6 :
                return onChangeContainedItemHelp((ImageTextItemBinding) object, fieldId);
            case 7 :
                return onChangeContainedNavigationBar((NavigationButtonsBinding) object, fieldId);
            case 8 :
                return onChangeContainedItemPassword((ExpandableItemBindingBase) object, fieldId);
            case 9 :
                return onChangeContainedSettingsItem((SettingsItemBinding) object, fieldId);
            case 10 :
                return onChangeContainedCustomerSupport((ImageTextItemBinding) object, fieldId);
            case 11 :
                return onChangeContainedItemPrivacy((ExpandableItemBindingBase) object, fieldId);
            case 12 :
                return onChangeViewModelNameData((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPictureData(ObservableField viewModelPictureData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyNameData(ObservableField viewModelCompanyNameData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainedItemEmail(ExpandableItemBindingBase containedItemEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainedItemNotifications(ExpandableItemBindingBase containedItemNotifications, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailData(ObservableField viewModelEmailData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainedItemAgbs(ImageTextItemBinding containedItemAgbs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainedItemHelp(ImageTextItemBinding containedItemHelp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainedNavigationBar(NavigationButtonsBinding containedNavigationBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainedItemPassword(ExpandableItemBindingBase containedItemPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainedSettingsItem(SettingsItemBinding containedSettingsItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainedCustomerSupport(ImageTextItemBinding containedCustomerSupport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainedItemPrivacy(ExpandableItemBindingBase containedItemPrivacy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameData(ObservableField viewModelNameData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        settingsItemThree.setLifecycleOwner(lifecycleOwner);
        settingsEditItem.setLifecycleOwner(lifecycleOwner);
        settingsItemOne.setLifecycleOwner(lifecycleOwner);
        headerItemTwo.setLifecycleOwner(lifecycleOwner);
        settingsItemFour.setLifecycleOwner(lifecycleOwner);
        headerItem.setLifecycleOwner(lifecycleOwner);
        settingsHeader.setLifecycleOwner(lifecycleOwner);
        settingsItemTwo.setLifecycleOwner(lifecycleOwner);
        navigationItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Variable id 8 goes through setViewModel, the same path as a direct call.
        if (8 == variableId) {
            setViewModel((SettingsMenu) object);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SettingsMenu viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits raised during the update for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsMenu viewModel = this.viewModel;
        SettingsHeaderState viewModelSettingsHeader = null;
        SettingsViewModel viewModelSettingsItems = null;
        SettingsHeaderState viewModelLogoutHeader = null;
        SettingsHeaderState viewModelSupportHeader = null;
        SettingsHeaderState viewModelInfoHeader = null;
        SettingsState viewModelCustomerSupportItem = null;
        SettingsState viewModelHelpItem = null;
        SettingsState viewModelAgbsItem = null;
        String viewModelPictureDataGet = null;
        String viewModelEmailDataGet = null;
        String viewModelNameDataGet = null;
        String viewModelCompanyNameDataGet = null;

        // 0x7013 combines every bit that feeds a read below; a pass started only by
        // contained-binding bits skips all reads.
        if ((dirtyFlags & 0x7013L) != 0) {
            // The eight sub-state fields are read only when the model was replaced or everything
            // invalidated; they get no change registration here, so they refresh only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                        viewModelSettingsHeader = viewModel.settingsHeader;
                        viewModelSettingsItems = viewModel.settingsItems;
                        viewModelLogoutHeader = viewModel.logoutHeader;
                        viewModelSupportHeader = viewModel.supportHeader;
                        viewModelInfoHeader = viewModel.infoHeader;
                        viewModelCustomerSupportItem = viewModel.customerSupportItem;
                        viewModelHelpItem = viewModel.helpItem;
                        viewModelAgbsItem = viewModel.agbsItem;
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                        // read viewModel.pictureData
                        ObservableField viewModelPictureData = (viewModel != null) ? (viewModel.pictureData) : null;
                        // updateRegistration moves the slot 0 listener to the current pictureData,
                        // or drops it when the model is null, so only the live model's field
                        // triggers rebinds.
                        updateRegistration(0, viewModelPictureData);
                        // read viewModel.pictureData.get()
                        viewModelPictureDataGet = (viewModelPictureData != null) ? ((String) viewModelPictureData.get()) : null;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                        // read viewModel.companyNameData
                        ObservableField viewModelCompanyNameData = (viewModel != null) ? (viewModel.companyNameData) : null;
                        updateRegistration(1, viewModelCompanyNameData);
                        // read viewModel.companyNameData.get()
                        viewModelCompanyNameDataGet = (viewModelCompanyNameData != null) ? ((String) viewModelCompanyNameData.get()) : null;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                        // read viewModel.emailData
                        ObservableField viewModelEmailData = (viewModel != null) ? (viewModel.emailData) : null;
                        updateRegistration(4, viewModelEmailData);
                        // read viewModel.emailData.get()
                        viewModelEmailDataGet = (viewModelEmailData != null) ? ((String) viewModelEmailData.get()) : null;
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                        // read viewModel.nameData
                        ObservableField viewModelNameData = (viewModel != null) ? (viewModel.nameData) : null;
                        // Example: nameData.set raises 0x1000; 0x7013 and 0x7000 match but 0x6000,
                        // 0x6001, 0x6002 and 0x6010 do not, so only nameLabel is rewritten and the
                        // includes keep their states.
                        updateRegistration(12, viewModelNameData);
                        // read viewModel.nameData.get()
                        viewModelNameDataGet = (viewModelNameData != null) ? ((String) viewModelNameData.get()) : null;
            }
        }

        if ((dirtyFlags & 0x6002L) != 0) {
            // The same company string drives both the text and ViewBindingAdapters.setVisible.
            TextViewBindingAdapter.setText(this.companyNameLabel, viewModelCompanyNameDataGet);
            ViewBindingAdapters.setVisible(this.companyNameLabel, viewModelCompanyNameDataGet);
        }
        // On a new model or full invalidation each include gets its sub-state; with a null model
        // they all receive null.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.settingsHeader.setItem(viewModelCustomerSupportItem);
            this.settingsEditItem.setSettingsModel(viewModelSettingsItems);
            this.headerItem.setItem(viewModelHelpItem);
            this.settingsItemOne.setHeaderState(viewModelInfoHeader);
            this.headerItemTwo.setItem(viewModelAgbsItem);
            this.settingsItemTwo.setHeaderState(viewModelLogoutHeader);
            this.settingsItemThree.setHeaderState(viewModelSettingsHeader);
            this.settingsItemFour.setHeaderState(viewModelSupportHeader);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            TextViewBindingAdapter.setText(this.emailLabel, viewModelEmailDataGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // The picture string goes to ViewBindingAdapters.loadImage even when it is null.
            ViewBindingAdapters.loadImage(this.profilePicture, viewModelPictureDataGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, viewModelNameDataGet);
        }
        // Runs each included binding's pending work after the setters above, so the includes bind
        // the sub-states just assigned; the order follows the container order in INCLUDES, with
        // navigation last.
        executeBindingsOn(this.settingsItemThree);
        executeBindingsOn(this.settingsEditItem);
        executeBindingsOn(this.settingsItemOne);
        executeBindingsOn(this.headerItemTwo);
        executeBindingsOn(this.settingsItemFour);
        executeBindingsOn(this.headerItem);
        executeBindingsOn(this.settingsHeader);
        executeBindingsOn(this.settingsItemTwo);
        executeBindingsOn(this.navigationItem);
    }

}
