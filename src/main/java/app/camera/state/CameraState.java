package app.camera.state;

import com.cydevex.obobApp.R;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.navbar.NavBarViewModel.NavState;

import androidx.camera.core.ImageCapture;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

/**
 * flashMode is a plain int, unlike the other fields, so changing it notifies no observer.
 */
public final class CameraState {
    public final MutableLiveData<EventWrapper<UiEvent>> events = new MutableLiveData();
    public final ObservableField<Integer> flashIcon = new ObservableField<>(R.drawable.flash_off);
    public final ObservableBoolean flashEnabled = new ObservableBoolean(false);
    public int flashMode = ImageCapture.FLASH_MODE_OFF;
    public final ObservableField<NavState> mode;

    /** mode is the given field: the mode that the bottom bar shows. */
    public CameraState(ObservableField<NavState> mode) {
        this.mode = mode;
    }

    public static abstract class CameraEvent implements UiEvent {

        public static final class ModeChanged extends CameraEvent {
            public final NavState mode;

            public ModeChanged(NavState mode) {
                super();
                this.mode = mode;
            }
        }


        public static final class FlashModeChanged extends CameraEvent {
            public final int flashMode;

            public FlashModeChanged(int flashMode) {
                super();
                this.flashMode = flashMode;
            }
        }

        /**
         * A private constructor limits CameraEvent subclasses to the nested ModeChanged and
         * FlashModeChanged types.
         */
        private CameraEvent() {
        }
    }
}
