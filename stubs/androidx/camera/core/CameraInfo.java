/*
 * Stand-in for CameraX (androidx.camera:camera-core is not served here, and a camera is a device):
 * what the camera tells of itself.
 */
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {

    LiveData<ZoomState> getZoomState();

    boolean hasFlashUnit();
}
