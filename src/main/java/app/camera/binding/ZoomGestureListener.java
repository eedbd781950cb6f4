/*
 * On each pinch update, multiplies the camera's current zoom ratio by the gesture's scale factor
 * and requests the product, for example 2.0 × 1.1 requests 2.2.
 */
package app.camera.binding;

import android.view.ScaleGestureDetector;

import androidx.lifecycle.LiveData;

import com.cydevex.obobApp.view.camerax.CameraFragment;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;

/** Zooms the camera by the pinch gesture's scale factor. */
public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CameraFragment fragment;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The binder must have set the fragment's camera before any pinch arrives.
        Camera camera = this.fragment.camera;
        CameraInfo cameraInfo = camera.getCameraInfo();
        LiveData<ZoomState> zoomState = cameraInfo.getZoomState();
        ZoomState zoom = zoomState.getValue();
        // Without a zoom value yet the ratio is 0, so the request is 0 whatever the factor.
        float zoomRatio = zoom != null ? zoom.getZoomRatio() : 0.0F;
        float scaleFactor = detector.getScaleFactor();
        camera.getCameraControl().setZoomRatio(zoomRatio * scaleFactor);
        // True makes the detector restart its span, so each factor is relative to the previous
        // event.
        return true;
    }

    public ZoomGestureListener(CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
