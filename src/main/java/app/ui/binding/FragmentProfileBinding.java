/*
 * Abstract data-binding base for the profile screen. It holds the name, email and company labels,
 * nested bindings for the included settings rows and navigation buttons, and a SettingsMenu for
 * concrete bindings to read. The constructor registers every nested binding as contained. inflate
 * builds the fragment_profile layout through DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.settings.SettingsMenu;

import com.cydevex.obobApp.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {
    /**
     * Starts null; FragmentProfileBindingImpl's setViewModel assigns it.
     */
    public SettingsMenu viewModel;
    public final TextView companyNameLabel;
    public final ImageTextItemBinding settingsHeader;
    public final SettingsItemBinding settingsEditItem;
    public final TextView emailLabel;
    public final ImageTextItemBinding headerItem;
    public final ExpandableItemBindingBase settingsItemOne;
    public final ImageTextItemBinding headerItemTwo;
    public final ExpandableItemBindingBase settingsItemTwo;
    public final TextView nameLabel;
    public final NavigationButtonsBinding navigationItem;
    public final ExpandableItemBindingBase settingsItemThree;
    public final ExpandableItemBindingBase settingsItemFour;

    public FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount
        , TextView companyNameLabel
        , ImageTextItemBinding settingsHeader
        , SettingsItemBinding settingsEditItem
        , TextView emailLabel
        , ImageTextItemBinding headerItem
        , ExpandableItemBindingBase settingsItemOne
        , ImageTextItemBinding headerItemTwo
        , ExpandableItemBindingBase settingsItemTwo
        , TextView nameLabel
        , NavigationButtonsBinding navigationItem
        , ExpandableItemBindingBase settingsItemThree
        , ExpandableItemBindingBase settingsItemFour
    ) {
        super(bindingComponent, root, localFieldCount);
        this.companyNameLabel = companyNameLabel;
        this.settingsHeader = settingsHeader;
        // setContainedBinding links each included binding to this one as its container; the three
        // TextViews are not bindings and are only stored.
        setContainedBinding(this.settingsHeader);
        this.settingsEditItem = settingsEditItem;
        setContainedBinding(this.settingsEditItem);
        this.emailLabel = emailLabel;
        this.headerItem = headerItem;
        setContainedBinding(this.headerItem);
        this.settingsItemOne = settingsItemOne;
        setContainedBinding(this.settingsItemOne);
        this.headerItemTwo = headerItemTwo;
        setContainedBinding(this.headerItemTwo);
        this.settingsItemTwo = settingsItemTwo;
        setContainedBinding(this.settingsItemTwo);
        this.nameLabel = nameLabel;
        this.navigationItem = navigationItem;
        setContainedBinding(this.navigationItem);
        this.settingsItemThree = settingsItemThree;
        setContainedBinding(this.settingsItemThree);
        this.settingsItemFour = settingsItemFour;
        setContainedBinding(this.settingsItemFour);
    }

    /**
     * Inflates fragment_profile with the default binding component; attachToRoot decides whether
     * the layout is added to root, as with LayoutInflater.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The concrete version stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(SettingsMenu viewModel);

}
