/*
 * Stand-in for CameraX (androidx.camera:camera-lifecycle is not served here, and a camera is a
 * device): the process's cameras (a back one and a front one, the back one with a flash), which
 * use cases are bound to for as long as a lifecycle is not destroyed.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider instance = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }

    /** Binds the use cases to the selected camera until the owner is destroyed. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create LifecycleCamera with destroyed lifecycle.");
        }
        // A new camera is made on every call, so zoom restarts at 1x. Any selector is accepted
        // here, where CameraX throws for one that matches no camera.
        LifecycleCamera camera = new LifecycleCamera(selector.getLensFacing() == CameraSelector.LENS_FACING_BACK);
        List<UseCase> cases = Arrays.asList(useCases);
        for (UseCase useCase : cases) {
            // This throws even when the use case is bound to this same owner; CameraX throws only
            // for a different lifecycle.
            if (useCase.getCamera() != null) {
                throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
            }
        }
        for (UseCase useCase : cases) {
            useCase.onBind(camera);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                unbind(cases);
            }
        });
        return camera;
    }

    public void unbindAll() {
        unbind(new ArrayList<>(bound));
    }

    private void unbind(List<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            useCase.onBind(null);
            bound.remove(useCase);
        }
    }
}
