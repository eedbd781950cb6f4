/*
 * Abstract binding, built on LayoutBinding, that holds the camera control layout's flash and
 * quick-photo buttons and the CameraState bound to them; subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.camera.state.CameraState;

/**
 * Base binding of layout_camera_control: the flash button and the quick-photo button.
 */
public abstract class CameraControlBinding extends LayoutBinding {
    public final ImageButton flashButton;
    public final ImageButton quickPhotoButton;
    public CameraState viewModel;

    public CameraControlBinding(Object bindingComponent, View root, int localFieldCount, ImageButton flashButton,
            ImageButton quickPhotoButton) {
        // The binding setup arguments pass unchanged to LayoutBinding.
        super(bindingComponent, root, localFieldCount);
        this.flashButton = flashButton;
        this.quickPhotoButton = quickPhotoButton;
    }

    public abstract void setViewModel(CameraState viewModel);
}
