/*
 * Stand-in for CameraX (androidx.camera:camera-core is not served here, and a camera is a device):
 * the camera's zoom.
 */
package androidx.camera.core;

public interface ZoomState {

    float getZoomRatio();

    float getMinZoomRatio();

    float getMaxZoomRatio();
}
