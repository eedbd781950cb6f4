package app.camera.state;

import com.cydevex.obobApp.R;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.navbar.NavBarViewModel.NavState;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

/**
 * zoomLevel is a plain int, unlike the other fields, so changing it notifies no observer.
 */
public final class CameraState {
    public final MutableLiveData<EventWrapper<UiEvent>> events = new MutableLiveData();
    public final ObservableField<Integer> flashIcon = new ObservableField<>(R.drawable.flash_off);
    public final ObservableBoolean flashEnabled = new ObservableBoolean(false);
    public int zoomLevel = 2;
    public final ObservableField<NavState> scanStatus;

    /** scanStatus is the given field: the mode that the bottom bar shows. */
    public CameraState(ObservableField<NavState> scanStatus) {
        this.scanStatus = scanStatus;
    }

    public static abstract class CameraEvent implements UiEvent {

        public static final class CodeScanned extends CameraEvent {
            public final NavState code;

            public CodeScanned(NavState code) {
                super();
                this.code = code;
            }
        }


        public static final class ZoomChanged extends CameraEvent {
            public final int zoom;

            public ZoomChanged(int zoom) {
                super();
                this.zoom = zoom;
            }
        }

        /**
         * A private constructor limits CameraEvent subclasses to the nested CodeScanned and
         * ZoomChanged types.
         */
        private CameraEvent() {
        }
    }
}
