package app.camera.binding;

import android.view.ScaleGestureDetector;

import androidx.lifecycle.LiveData;

import com.cydevex.obobApp.view.camerax.CameraFragment;

import f.e.b.d1;
import f.e.b.r2;
import f.e.b.s2.y;

/** Zooms the camera by the pinch gesture's scale factor. */
public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CameraFragment fragment;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // fragment.camera must already be bound, or this throws.
        d1 camera = this.fragment.camera;
        y cameraInfo = camera.g();
        LiveData<r2> zoomState = cameraInfo.h();
        r2 zoom = zoomState.d();
        // With no zoom state yet the ratio is 0, so any pinch requests 0.
        float zoomRatio = zoom != null ? zoom.b() : 0.0F;
        float scaleFactor = detector.getScaleFactor();
        d1 currentCamera = this.fragment.camera;
        // The request is relative: a ratio of 2.0 times a scale of 1.5 passes 3.0.
        currentCamera.d().c(zoomRatio * scaleFactor);
        return true;
    }

    public ZoomGestureListener(CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
