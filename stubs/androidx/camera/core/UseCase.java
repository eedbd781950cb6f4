/*
 * Stand-in for CameraX (androidx.camera:camera-core is not served here, and a camera is a device):
 * what a bound camera is used for (its preview, its still pictures).
 */
package androidx.camera.core;

public abstract class UseCase {
    private Camera camera;

    /** The camera this is bound to, or null. */
    public Camera getCamera() {
        return camera;
    }

    /** Set by the camera provider when it binds or unbinds this use case. */
    public void onBind(Camera camera) {
        this.camera = camera;
    }
}
