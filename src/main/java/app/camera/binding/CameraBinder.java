/*
 * Rebuilds the camera's preview and still-capture use cases and binds them to the fragment's
 * lifecycle, storing the new capture use case and camera back on the fragment. Kotlin callers
 * reach the boxed invoke, which unboxes the aspect ratio and delegates to the int version. That
 * version reads the flash mode from the view model's camera state, unbinds everything, binds both
 * use cases, records whether a flash exists, then connects the preview to the view finder.
 */
package app.camera.binding;

import android.view.Surface;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;
import androidx.databinding.ObservableBoolean;

import com.cydevex.obobApp.view.camerax.CameraFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the preview and image capture use cases for the given aspect ratio and binds them to the
 * fragment's lifecycle with the given camera selector.
 */
public final class CameraBinder extends Lambda<Unit> implements Function2<Integer, CameraSelector, Unit> {
    public final CameraFragment fragment;

    public final void invoke(int aspectRatio, CameraSelector cameraSelector) {
        Preview previewConfig = new Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(Surface.ROTATION_0)
                .build();

        int flashMode = this.fragment.getCaptureViewModel().cameraStore.flashMode;
        // Stored on the fragment so the orientation listener can later replace the ROTATION_0
        // start value as the device turns.
        this.fragment.imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(Surface.ROTATION_0)
                .setFlashMode(flashMode)
                .build();

        // Unbind use cases before rebinding
        this.fragment.cameraProvider.unbindAll();

        // The fragment is the lifecycle owner, so the camera stops and starts with it.
        Camera camera = this.fragment.cameraProvider.bindToLifecycle(this.fragment, cameraSelector, previewConfig, this.fragment.imageCapture);

        ObservableBoolean flashEnabled = this.fragment.getCaptureViewModel().cameraStore.flashEnabled;
        flashEnabled.set(camera.getCameraInfo().hasFlashUnit());
        this.fragment.camera = camera;

        // Attach the preview to the fragment's preview view
        PreviewView view = this.fragment.getBinding().viewFinder;
        // Set after binding, so the view finder receives frames from the newly bound preview.
        previewConfig.setSurfaceProvider(view.getSurfaceProvider());
    }

    public CameraBinder(CameraFragment fragment) {
        // Arity 2 matches the two arguments of Function2.
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer aspectRatio, CameraSelector cameraSelector) {
        // A null aspect ratio throws here when it is unboxed.
        invoke(aspectRatio.intValue(), cameraSelector);
        return Unit.INSTANCE;
    }
}
