package app.camera.state;

import com.cydevex.obobApp.R;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.navbar.NavState;

import f.n.j_2;
import f.n.k_2;
import f.s.x;

/**
 * zoomLevel is a plain int, unlike the other fields, so changing it notifies no observer.
 */
public final class CameraState {
    public final x<EventWrapper<UiEvent>> events = new x();
    public final k_2<Integer> flashIcon = new k_2<>(R.drawable.flash_off);
    public final j_2 flashEnabled = new j_2(false);
    public int zoomLevel = 2;
    public final k_2<NavState> scanStatus = new k_2<>(NavState.Initial.INSTANCE);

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
