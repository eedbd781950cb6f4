package app.camera;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

import androidx.camera.core.ImageCapture;

import com.cydevex.obobApp.view.camerax.CameraFragment;

/** An {@link OrientationEventListener} which updates the current capture rotation. */
public final class OrientationListener extends OrientationEventListener {
    public final CameraFragment host;

    @Override
    public void onOrientationChanged(int angle) {
        int rotation;
        // 45-134 maps to ROTATION_270 and 225-314 to ROTATION_90. Angles from 315 through 44, and
        // the unknown value -1, fall to ROTATION_0.
        if (angle >= 45 && angle <= 134) {
            rotation = Surface.ROTATION_270;
        } else if (angle >= 135 && angle <= 224) {
            rotation = Surface.ROTATION_180;
        } else if (angle >= 225 && angle <= 314) {
            rotation = Surface.ROTATION_90;
        } else {
            rotation = Surface.ROTATION_0;
        }

        ImageCapture imageCapture = host.imageCapture;
        // The use case may not be configured yet.
        if (imageCapture != null) {
            // Only change the configuration if the rotation changed.
            if (imageCapture.getTargetRotation() != rotation) {
                imageCapture.setTargetRotation(rotation);
            }
        }
    }

    public OrientationListener(CameraFragment host, Context context) {
        super(context);
        this.host = host;
    }
}
