/*
 * Control strip for the camera. flashIcon and flashEnabled are observed and shown on the flash
 * button. Both buttons only post CameraEvents to the state's events stream and leave the state's
 * own values unchanged. The next flash mode and the next camera mode are computed from the state's
 * current flashMode and mode at tap time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.camera.core.ImageCapture;
import androidx.databinding.DataBindingComponent;

import app.camera.state.CameraState;
import app.common.view.binding.adapters.ViewBindingAdapters;
import app.common.viewmodel.EventWrapper;
import app.ui.navbar.NavBarViewModel;

/**
 * Binding of layout_camera_control: the flash button, shown when the camera has a flash; a tap
 * asks for the other flash mode (ImageCapture's FLASH_MODE_ON 1, FLASH_MODE_OFF 2); the quick-photo
 * button switches quick-photo mode on or off.
 */
public class LayoutCameraControlBinding extends CameraControlBinding {

    public LayoutCameraControlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutCameraControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local field slots match the two registrations in bind().
        super(bindingComponent, root, 2, (ImageButton) bindings[1], (ImageButton) bindings[2]);
        setRootTag(root);
        flashButton.setOnClickListener(view -> {
            if (viewModel != null) {
                // Only FLASH_MODE_OFF leads to ON; any other mode, including FLASH_MODE_AUTO (0),
                // leads to OFF. For example, flashMode 2 posts FlashModeChanged(1), and flashMode
                // 1 posts FlashModeChanged(2).
                int flashMode = viewModel.flashMode == ImageCapture.FLASH_MODE_OFF ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF;
                viewModel.events.setValue(new EventWrapper<>(new CameraState.CameraEvent.FlashModeChanged(flashMode)));
            }
        });
        quickPhotoButton.setOnClickListener(view -> {
            if (viewModel != null) {
                // QuickMode toggles to Idle, and any other mode toggles to QuickMode.
                NavBarViewModel.NavState mode = viewModel.mode.get() == NavBarViewModel.NavState.QuickMode.instance
                        ? NavBarViewModel.NavState.Idle.instance : NavBarViewModel.NavState.QuickMode.instance;
                viewModel.events.setValue(new EventWrapper<>(new CameraState.CameraEvent.ModeChanged(mode)));
            }
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setViewModel((CameraState) variable);
        return true;
    }

    @Override
    public void setViewModel(CameraState viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    protected void bind() {
        // flashMode itself is not observed; it is read only when the flash button is tapped.
        updateRegistration(0, viewModel == null ? null : viewModel.flashIcon);
        updateRegistration(1, viewModel == null ? null : viewModel.flashEnabled);
        if (viewModel != null) {
            ViewBindingAdapters.setImageResource(flashButton, viewModel.flashIcon.get());
            ViewBindingAdapters.setVisible(flashButton, viewModel.flashEnabled.get());
        }
    }
}
