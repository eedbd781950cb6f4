/*
 * Abstract binding that holds the camera screen's views, its three included bindings and the
 * AddressHolder bound to them; subclasses implement setCameraViewModel. The constructor stores
 * each view and registers each include as a contained binding, so a rebind that an include
 * requests is handled by this root binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.camera.state.AddressHolder;

/**
 * Base binding of fragment_camera: the preview, the address, the bottom bar, the camera controls
 * and the quick-photo details.
 */
public abstract class CameraBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CameraControlBinding cameraControlInclude;
    public final TextView addressView;
    public final NavigationButtonsBinding navigationInclude;
    public final ProgressBar progress;
    public final DetailsBinding quickPhotoInclude;
    public final PreviewView viewFinder;
    public AddressHolder cameraViewModel;

    public CameraBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
            CameraControlBinding cameraControlInclude, TextView addressView, NavigationButtonsBinding navigationInclude,
            ProgressBar progress, DetailsBinding quickPhotoInclude, PreviewView viewFinder) {
        // localFieldCount sizes the slots a subclass can register observed fields in.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cameraControlInclude = cameraControlInclude;
        // Each include is registered right after it is stored, so all three are contained before
        // any subclass pass runs.
        setContainedBinding(cameraControlInclude);
        this.addressView = addressView;
        this.navigationInclude = navigationInclude;
        setContainedBinding(navigationInclude);
        this.progress = progress;
        this.quickPhotoInclude = quickPhotoInclude;
        setContainedBinding(quickPhotoInclude);
        this.viewFinder = viewFinder;
    }

    public abstract void setCameraViewModel(AddressHolder cameraViewModel);
}
