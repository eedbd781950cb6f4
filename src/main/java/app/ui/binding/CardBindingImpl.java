/*
 * Binds a project card to its ProjectItemViewState: the name and address text, an action icon
 * whose visibility follows hasNewPhotos, a marker whose visibility follows isArchived, and a pin
 * tinted with the group color. setVariable stores the state and sets bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings copies values when either bit is set and installs the two click
 * listeners only on bit 0x2. Taps go through IndexedClickListener to handleClick, which posts a
 * ProjectKey for the card body or a ProjectRef for the action icon to the state's liveData.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.project.list.ProjectItemViewState;
import app.project.list.ProjectKey;
import app.project.list.ProjectRef;
import app.ui.listener.IndexedClickListener;

import com.cydevex.obobApp.R;

public class CardBindingImpl extends CardBinding implements IndexedClickListener.ClickCallback {

    public final ConstraintLayout cardLayout;
    public final View.OnClickListener onCardClick;
    public final ImageView markerIcon;
    public final View.OnClickListener onActionClick;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate; the constructor's -1L is replaced
     * by 0x2 in invalidateAll.
     */
    public long dirtyFlags;

    public CardBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Six views are mapped: 0 the card layout, 1 the marker, 2 the pin, 3 the name, 4 the
        // action icon and 5 the address.
        this(component, root, mapBindings(component, root, 6, null, null));
    }

    private CardBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.dirtyFlags = -1L;
        this.addressText.setTag(null);
        this.actionButton.setTag(null);
        this.pinIcon.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.markerIcon = (ImageView) bindings[1];
        this.markerIcon.setTag(null);
        this.nameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Source id 2 belongs to the action icon and 1 to the card body, matching the cases in
        // handleClick.
        this.onActionClick = new IndexedClickListener(this, 2);
        this.onCardClick = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 8 is the view model; any other id returns false so the caller knows the
        // value was not taken.
        if (8 == variableId) {
            this.viewModel = (ProjectItemViewState) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void handleClick(int sourceId, View view) {
        String viewModelProjectId;
        ProjectItemViewState viewModel;
        switch (sourceId) {
            case 1: {
                viewModel = this.viewModel;
                // Both a null state and a null projectId drop the tap, so no key or ref is ever
                // posted without an id.
                if (viewModel != null) {
                    viewModelProjectId = viewModel.projectId;
                    if (viewModelProjectId != null) {
                        viewModel.liveData.setValue(new ProjectKey(viewModelProjectId));
                    }
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModelProjectId = viewModel.projectId;
                    if (viewModelProjectId != null) {
                        viewModel.liveData.setValue(new ProjectRef(viewModelProjectId));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProjectItemViewState viewModel = this.viewModel;
        String viewModelNameValue = null;
        boolean viewModelHasNewPhotosValue = false;
        String viewModelAddressValue = null;
        int viewModelGroupColorValue = 0;
        boolean viewModelIsArchivedValue = false;
        // Mask 0x3 covers both a new view model and an invalidate. With a null view model the
        // defaults stay in place: null texts, false for both visibility flags, and tint color 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelHasNewPhotosValue = viewModel.hasNewPhotos;
                viewModelIsArchivedValue = viewModel.isArchived;
                viewModelGroupColorValue = viewModel.groupColor;
                viewModelNameValue = viewModel.name;
                viewModelAddressValue = viewModel.address;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // addressText shows the address field, and the name goes to nameText further down.
            TextViewBindingAdapter.setText(this.addressText, viewModelAddressValue);

            ViewBindingAdapters.setVisible(this.actionButton, viewModelHasNewPhotosValue);

            // set tint to location pin drawable
            ImageView view = this.pinIcon;
            // A drawable is fetched, mutated so its tint is not shared with other cards' pins, and
            // tinted with groupColor on every pass that rebinds values.
            Drawable drawable = view.getContext().getDrawable(R.drawable.location_pin_template).mutate();
            // Color 0 as an ARGB int is fully transparent, so a card bound without a view model
            // gets an invisible pin.
            drawable.setTint(viewModelGroupColorValue);
            view.setImageDrawable(drawable);
            ViewBindingAdapters.setVisible(markerIcon, viewModelIsArchivedValue);
            TextViewBindingAdapter.setText(this.nameText, viewModelNameValue);
        }
        // Listeners are set once per invalidate; because they read viewModel on each tap, a new
        // view model alone does not need them reinstalled.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.onActionClick);
            this.cardLayout.setOnClickListener(this.onCardClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no field change ever schedules a rebind.
        return false;
    }
}
