/*
 * Binds the camera screen: it shows or hides the address view from the view model's observable
 * visibility and drives three included layouts through invalidation, rebinding, pending checks and
 * lifecycle changes. Setters and change callbacks only OR bits into dirtyFlags under the object
 * lock and request a rebind; executeBindings later takes and clears those bits and applies only
 * what they cover. The included layouts are both children to refresh and observed local fields 0
 * to 2, and the visibility field is observed as local field 3.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cydevex.obobApp.R;
import app.camera.state.AddressHolder;

/**
 * Camera screen binding with three included layouts. Dirty bits: 1, 2 and 4 are the quick photo,
 * navigation and camera control includes; 8 is the visibility value; 16 means the view model was
 * replaced; 32 means a full refresh.
 */
public class CameraBinding extends CameraBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are seven binding slots, and the includes go into slots 2, 3 and 4 of the root's
        // layout group 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_navigation", "layout_camera_control", "layout_quick_photo"}, new int[]{2, 3, 4}, new int[]{R.layout.layout_navigation, R.layout.layout_camera_control, R.layout.layout_quick_photo});
        sViewsWithIds = new SparseIntArray();
        // Views found only by id take slots 5 and 6, and the constructor casts them from those
        // slots.
        sViewsWithIds.put(R.id.view_finder, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }

    // runtime
    public long dirtyFlags = -1L;

    public CameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // the views are mapped once and shared between this class and its superclass
    private CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, ids 0 to 3, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[0], (CameraControlBinding) bindings[3], (TextView) bindings[1], (NavigationButtonsBinding) bindings[2], (ProgressBar) bindings[6], (DetailsBinding) bindings[4], (PreviewView) bindings[5]);
        this.rootLayout.setTag(null);
        this.addressView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AddressHolder cameraViewModel = this.cameraViewModel;

        // 0 is View.VISIBLE, so with no view model or no visibility field the address view is
        // shown.
        int addressVisibility = 0;
        ObservableInt visibilityField = null;

        // Mask 56 is bits 8, 16 and 32: visibility changed, view model replaced, or full refresh.
        // Bits 1, 2 and 4 feed no mask here.
        if ((dirtyFlags & 56L) != 0L) {
            if (cameraViewModel != null) {
                visibilityField = cameraViewModel.addressVisibility;
            }
            // Runs even when the field is null, so a replaced view model stops being tracked and
            // the new one's field reports back as local field 3.
            updateRegistration(3, visibilityField);
            if (visibilityField != null) {
                addressVisibility = visibilityField.get();
            }
        }
        // Example: a quick photo change sets only bit 1, and 1 & 56 is 0, so the address view
        // keeps its visibility while the includes below still rebind.
        if ((dirtyFlags & 56L) != 0L) {
            this.addressView.setVisibility(addressVisibility);
        }
        // Includes are rebound on every pass, whichever bits were set.
        executeBindingsOn(navigationInclude);
        executeBindingsOn(cameraControlInclude);
        executeBindingsOn(quickPhotoInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        // The includes are invalidated too, so a full refresh reaches their own views.
        navigationInclude.invalidateAll();
        cameraControlInclude.invalidateAll();
        quickPhotoInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in any include also counts, so callers see the state of the whole tree.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (navigationInclude.hasPendingBindings()) {
            return true;
        }
        if (cameraControlInclude.hasPendingBindings()) {
            return true;
        }
        if (quickPhotoInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationInclude.setLifecycleOwner(lifecycleOwner);
        cameraControlInclude.setLifecycleOwner(lifecycleOwner);
        quickPhotoInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted; anything else returns false so the caller can tell it
        // was not handled.
        if (8 == variableId) {
            setCameraViewModel((AddressHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCameraViewModel(@Nullable AddressHolder cameraViewModel) {
        this.cameraViewModel = cameraViewModel;
        synchronized (this) {
            // Bit 16 lies inside mask 56, so the next pass re-reads visibility from the new view
            // model.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeQuickPhotoInclude((DetailsBinding) object, fieldId);
            case 2:
                return onChangeCameraControlInclude((CameraControlBinding) object, fieldId);
            case 1:
                return onChangeNavigationInclude((NavigationButtonsBinding) object, fieldId);
            case 3:
                return onChangeCameraViewModelAddressVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeQuickPhotoInclude(DetailsBinding quickPhotoInclude, int fieldId) {
        // Only field id 0 marks the include dirty; any other id reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationInclude(NavigationButtonsBinding navigationInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCameraControlInclude(CameraControlBinding cameraControlInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCameraViewModelAddressVisibility(ObservableInt cameraViewModelAddressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
}
