/*
 * Stand-in for CameraX (androidx.camera:camera-core is not served here, and a camera is a device):
 * a camera bound to a lifecycle, with its controls and its state.
 */
package androidx.camera.core;

public interface Camera {

    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
