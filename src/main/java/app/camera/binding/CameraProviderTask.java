package app.camera.binding;

import com.cydevex.obobApp.view.camerax.CameraFragment;

import f.e.b.i1;

/** Stores the camera provider in the fragment once it is available and binds the camera. */
public final class CameraProviderTask implements Runnable {
    public final CameraFragment fragment;
    public final b.h.b.a.a.a providerFuture;
    public final CameraBinder binder;
    public final int rotation;
    public final i1 cameraSelector;

    @Override
    public final void run() {
        // get() blocks until the future completes, so run this where waiting is acceptable.
        try {
            CameraFragment target = this.fragment;
            Object provider = providerFuture.get();
            target.cameraProvider = (f.e.c.c) provider;
            // The provider is stored first because the binder reads fragment.cameraProvider.
            binder.invoke(rotation, cameraSelector);
        } catch (Throwable thrown) {
            // Checked exceptions from get() are rethrown as they are, without wrapping.
            throw rethrow(thrown);
        }
    }

    public CameraProviderTask(CameraFragment fragment, b.h.b.a.a.a providerFuture, CameraBinder binder, int rotation, i1 cameraSelector) {
        this.fragment = fragment;
        this.providerFuture = providerFuture;
        this.binder = binder;
        this.rotation = rotation;
        this.cameraSelector = cameraSelector;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
