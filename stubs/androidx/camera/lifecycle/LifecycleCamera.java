/*
 * Stand-in for CameraX (androidx.camera:camera-lifecycle is not served here, and a camera is a
 * device): a camera bound to a lifecycle; its zoom goes from 1x to 8x.
 */
package androidx.camera.lifecycle;

import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

public final class LifecycleCamera implements Camera, CameraControl, CameraInfo {
    /**
     * The range is fixed here; CameraX's comes from the camera.
     */
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 8f;

    private final boolean hasFlashUnit;
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new Zoom(MIN_ZOOM));

    LifecycleCamera(boolean hasFlashUnit) {
        this.hasFlashUnit = hasFlashUnit;
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    @Override
    public boolean hasFlashUnit() {
        return hasFlashUnit;
    }

    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        ResolvableFuture<Void> result = ResolvableFuture.create();
        if (ratio < MIN_ZOOM || ratio > MAX_ZOOM) {
            result.setException(new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range ["
                    + MIN_ZOOM + " , " + MAX_ZOOM + "]"));
            return result;
        }
        // An in-range ratio always succeeds at once here; CameraX's future fails while the camera
        // is inactive.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            zoomState.setValue(new Zoom(ratio));
        } else {
            zoomState.postValue(new Zoom(ratio));
        }
        result.set(null);
        return result;
    }

    private static final class Zoom implements ZoomState {
        private final float ratio;

        Zoom(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public float getZoomRatio() {
            return ratio;
        }

        @Override
        public float getMinZoomRatio() {
            return MIN_ZOOM;
        }

        @Override
        public float getMaxZoomRatio() {
            return MAX_ZOOM;
        }
    }
}
