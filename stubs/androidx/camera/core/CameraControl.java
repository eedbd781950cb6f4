/*
 * Stand-in for CameraX (androidx.camera:camera-core is not served here, and a camera is a device):
 * the camera's controls.
 */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {

    /** Zooms to the ratio; one outside the camera's range fails the future and changes nothing. */
    ListenableFuture<Void> setZoomRatio(float ratio);
}
