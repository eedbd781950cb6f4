/*
 * Stand-in for CameraX (androidx.camera:camera-core is not served here, and a camera is a device):
 * a bound preview's request for a surface of its size.
 */
package androidx.camera.core;

import android.util.Size;

/**
 * Carries only a resolution here; CameraX's request is also answered with a surface through
 * provideSurface.
 */
public final class SurfaceRequest {
    private final Size resolution;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }
}
