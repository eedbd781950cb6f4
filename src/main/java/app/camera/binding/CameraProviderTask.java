/*
 * Runnable that, once the camera provider future completes, stores the provider on the fragment
 * and then runs the binder with the saved aspect ratio and selector. The order matters because the
 * binder calls unbindAll and bindToLifecycle on the fragment's provider.
 */
package app.camera.binding;

import com.cydevex.obobApp.view.camerax.CameraFragment;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

/** Stores the camera provider in the fragment once it is available and binds the camera. */
public final class CameraProviderTask implements Runnable {
    public final CameraFragment fragment;
    public final ListenableFuture<ProcessCameraProvider> providerFuture;
    public final CameraBinder binder;
    public final int aspectRatio;
    public final CameraSelector cameraSelector;

    @Override
    public final void run() {
        try {
            // get() blocks until the future finishes and throws if it failed or the thread is
            // interrupted.
            this.fragment.cameraProvider = providerFuture.get();
            binder.invoke(aspectRatio, cameraSelector);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public CameraProviderTask(CameraFragment fragment, ListenableFuture<ProcessCameraProvider> providerFuture, CameraBinder binder, int aspectRatio, CameraSelector cameraSelector) {
        this.fragment = fragment;
        this.providerFuture = providerFuture;
        this.binder = binder;
        this.aspectRatio = aspectRatio;
        this.cameraSelector = cameraSelector;
    }

    /**
     * The unchecked cast lets checked exceptions leave run() unwrapped; the return type only lets
     * callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
