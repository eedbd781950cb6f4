/*
 * Stand-in for CameraX (androidx.camera:camera-core is not served here, and a camera is a device):
 * the camera's preview stream, handed to a surface provider (a PreviewView) while bound.
 */
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    private final int aspectRatio;
    private SurfaceProvider surfaceProvider;

    private Preview(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** The provider is asked for a surface now if bound, else once bound. */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        requestSurface();
    }

    @Override
    public void onBind(Camera camera) {
        super.onBind(camera);
        requestSurface();
    }

    private void requestSurface() {
        if (surfaceProvider != null && getCamera() != null) {
            // 4:3 (AspectRatio.RATIO_4_3 = 0) or 16:9
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(aspectRatio == 0 ? new Size(640, 480) : new Size(640, 360)));
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        private int aspectRatio;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        /**
         * Rotation is ignored here, while CameraX's builder keeps it as the preview's target
         * rotation.
         */
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview(aspectRatio);
        }
    }
}
