package app.camera.viewmodel;

import android.view.View;

import app.camera.state.CameraState;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.navbar.NavBarViewModel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

/**
 * Observer used by {@link CaptureViewModel}.
 *
 * Type 0 handles camera events for the view model given as parameter; type 1 forwards
 * events to the mediator given as parameter.
 */
public final class ViewModelObserver implements Observer<Object> {
    public final int type;
    public final Object parameter;

    @Override
    public final void onChanged(Object value) {
        int kind = type;
        // A type other than 0 or 1 fails on the first event, not at construction.
        if (kind != 0) {
            if (kind != 1) {
                throw new NullPointerException();
            }
            EventWrapper wrapper = (EventWrapper) value;
            ((MediatorLiveData) parameter).setValue(wrapper);
            return;
        }
        EventWrapper wrapper = (EventWrapper) value;
        CaptureViewModel viewModel = (CaptureViewModel) parameter;
        // A null content matches neither branch and is ignored.
        UiEvent event = (UiEvent) wrapper.getContentIfNotHandled();
        if (event instanceof CameraState.CameraEvent.ModeChanged) {
            NavBarViewModel.NavState mode = ((CameraState.CameraEvent.ModeChanged) event).mode;
            viewModel.cameraSettings.state.set(mode);

            // Apply mode transition cameraStore -> metadataStore
            viewModel.metadataStore.status.set(mode);

            // Apply mode transition cameraStore -> ui
            viewModel.cameraUiState.addressVisibility.set(Objects.equals(mode, NavBarViewModel.NavState.QuickMode.instance) ? View.VISIBLE : View.GONE);

            // Reset pendingRecord/form, we're looking for a new photo
            viewModel.pendingRecord = null;
            viewModel.updateMetadata(null);
        } else if (event != null) {
            // Other events go out in a new wrapper, because this wrapper's content has just been
            // taken.
            viewModel.saveResults.setValue(new EventWrapper<>(event));
        }
    }

    public ViewModelObserver(int type, Object parameter) {
        this.type = type;
        this.parameter = parameter;
    }
}
