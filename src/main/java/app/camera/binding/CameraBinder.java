package app.camera.binding;

import android.util.Pair;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.LifecycleCameraRepository;
import androidx.camera.view.PreviewView;

import com.cydevex.obobApp.view.camerax.CameraFragment;

import e.a.b.a.j_2;

import f.e.b.d1;
import f.e.b.e2;
import f.e.b.h1;
import f.e.b.i1;
import f.e.b.o2;
import f.e.b.q1;
import f.e.b.s2.a0;
import f.e.b.s2.c1;
import f.e.b.s2.f1;
import f.e.b.s2.h0;
import f.e.b.s2.j0;
import f.e.b.s2.o0;
import f.e.b.s2.r0;
import f.e.b.s2.t0;
import f.e.b.s2.w;
import f.e.b.s2.z;
import f.s.r;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

import k.l_2;
import k.p.b.p;
import k.p.c.i_2;

/**
 * Builds the preview and image capture use cases for the given rotation and binds them to the
 * fragment's lifecycle with the given camera selector.
 */
public final class CameraBinder extends i_2 implements p<Integer, i1, l_2> {
    public final CameraFragment fragment;

    /**
     * fragment.cameraProvider must be set before this runs. Each call replaces
     * fragment.imageCapture and leaves fragment.camera on the bound camera.
     */
    public final void invoke(int rotation, i1 cameraSelector) {
        h0.c optional = h0.c.OPTIONAL;

        c1 previewOptions = c1.D();
        e2.c previewBuilder = new e2.c(previewOptions);
        // Preview and capture both get the same rotation under t0.e, marked OPTIONAL.
        previewBuilder.a.F(t0.e, optional, rotation);
        previewBuilder.d(0);
        if (previewBuilder.a.d(t0.e, null) != null && previewBuilder.a.d(t0.g, null) != null) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
        Object previewProcessor = previewBuilder.a.d(f1.x, null);
        previewBuilder.a.F(r0.a_5, optional, previewProcessor != null ? 35 : 34);
        e2 previewConfig = new e2(previewBuilder.b());

        CameraFragment target = this.fragment;
        c1 captureOptions = c1.D();
        q1.e_2 captureBuilder = new q1.e_2(captureOptions);
        captureBuilder.a.F(o0.w, optional, 1);
        captureBuilder.a.F(t0.e, optional, rotation);
        captureBuilder.g(0);
        // Flash mode is read from the view model once, at bind time.
        int flashMode = this.fragment.getViewModel().cameraStore.flashMode;
        captureBuilder.a.F(o0.x, optional, flashMode);
        if (captureBuilder.a.d(t0.e, null) != null && captureBuilder.a.d(t0.g, null) != null) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
        Integer bufferFormat = captureBuilder.a.d(o0.A, null);
        if (bufferFormat != null) {
            // Setting o0.A together with o0.z fails this check.
            j_2.m(captureBuilder.a.d(o0.z, null) == null, "Cannot set buffer format with CaptureProcessor defined.");
            captureBuilder.a.F(r0.a_5, optional, bufferFormat);
        } else {
            captureBuilder.a.F(r0.a_5, optional, captureBuilder.a.d(o0.z, null) != null ? 35 : 256);
        }
        target.imageCapture = new q1(captureBuilder.b());

        // Unbind use cases before rebinding
        f.e.c.c provider = this.fragment.cameraProvider;
        provider.b();

        CameraFragment owner = this.fragment;
        f.e.c.c cameraProvider = owner.cameraProvider;
        o2[] useCases = {previewConfig, owner.imageCapture};
        j_2.q();

        // Combine the selector's filters with those of the use cases
        LinkedHashSet<h1> filters = new LinkedHashSet<>(cameraSelector.a);
        // The bound 2 matches the two entries of useCases.
        for (int index = 0; index < 2; index++) {
            i1 useCaseSelector = useCases[index].f_4.v(null);
            if (useCaseSelector != null) {
                for (h1 filter : useCaseSelector.a) {
                    filters.add(filter);
                }
            }
        }
        i1 combinedSelector = new i1(filters);

        a0 cameraRepository = cameraProvider.b.a;
        LinkedHashSet cameras;
        // The map is copied under its lock, so filtering works on a stable snapshot.
        synchronized (cameraRepository.a) {
            Collection available = cameraRepository.b.values();
            cameras = new LinkedHashSet<>(available);
        }
        LinkedHashSet remaining = new LinkedHashSet<>(cameras);
        LinkedHashSet selected = new LinkedHashSet<>(cameras);
        // Each filter must return a non-empty subset of the cameras still allowed. An empty
        // result, or a camera outside the current set, throws.
        for (h1 filter : combinedSelector.a) {
            selected = filter.a(selected);
            if (selected.isEmpty()) {
                throw new IllegalArgumentException("No available camera can be found.");
            }
            if (!remaining.containsAll(selected)) {
                throw new IllegalArgumentException("The output isn't contained in the input.");
            }
            remaining.retainAll(selected);
        }
        LinkedHashSet<z> cameraInternals = new LinkedHashSet<>();
        for (d1 selectedCamera : (LinkedHashSet<d1>) selected) {
            cameraInternals.add((z) selectedCamera);
        }
        // The filtered cameras, in iteration order, form the key for the lifecycle camera lookup.
        f.e.b.t2.c.b_2 cameraId = new f.e.b.t2.c.b_2(cameraInternals);

        LifecycleCameraRepository lifecycleCameras = cameraProvider.a_5;
        LifecycleCamera camera;
        synchronized (lifecycleCameras.a) {
            // An existing camera for this owner and camera set is reused. Null means one is
            // created below.
            camera = lifecycleCameras.b.get(new f.e.c.b_2(owner, cameraId));
        }
        LifecycleCameraRepository boundCameras = cameraProvider.a_5;
        Collection allCameras;
        synchronized (boundCameras.a) {
            allCameras = Collections.unmodifiableCollection(boundCameras.b.values());
        }
        // A use case already attached to another LifecycleCamera throws. Being on the reused
        // camera is allowed.
        for (int index = 0; index < 2; index++) {
            o2 useCase = useCases[index];
            for (LifecycleCamera boundCamera : (Collection<LifecycleCamera>) allCameras) {
                if (boundCamera.o(useCase) && boundCamera != camera) {
                    String message = String.format("Use case %s already bound to a different lifecycle.", useCase);
                    throw new IllegalStateException(message);
                }
            }
        }

        if (camera == null) {
            LifecycleCameraRepository repository = cameraProvider.a_5;
            // The first camera left after filtering is the primary one.
            z primaryCamera = (z) cameraInternals.iterator().next();
            w surfaceManager = cameraProvider.b.h;
            if (surfaceManager == null) {
                throw new IllegalStateException("CameraX not initialized yet.");
            }
            f.e.b.t2.c cameraAdapter = new f.e.b.t2.c(primaryCamera, cameraInternals, surfaceManager);
            synchronized (repository.a) {
                f.e.b.t2.c.b_2 adapterId = cameraAdapter.d;
                f.e.c.b_2 key = new f.e.c.b_2(owner, adapterId);
                // This is checked again under the lock, because the earlier lookup released it.
                j_2.m(repository.b.get(key) == null,
                        "LifecycleCamera already exists for the given LifecycleOwner and set of cameras");
                // A destroyed owner cannot get a new LifecycleCamera.
                if (((r) owner.getLifecycle()).c == f.s.j_2.b_2.DESTROYED) {
                    throw new IllegalArgumentException("Trying to create LifecycleCamera with destroyed lifecycle.");
                }
                camera = new LifecycleCamera(owner, cameraAdapter);
                List<o2> attachedUseCases = cameraAdapter.e();
                if (attachedUseCases.isEmpty()) {
                    camera.p();
                }
                repository.d(camera);
            }
        }
        cameraProvider.a_5.a(camera, null, Arrays.asList(useCases));

        f.n.j_2 flashEnabled = this.fragment.getViewModel().cameraStore.flashEnabled;
        // flashEnabled is refreshed from the info of the camera just bound.
        flashEnabled.i(camera.g().f());
        owner.camera = camera;

        // Attach the preview to the fragment's preview view
        PreviewView view = this.fragment.getBinding().previewView;
        j_2.q();
        // Old preview children are removed before the new surface provider is attached.
        view.removeAllViews();
        e2.e_2 surfaceProvider = request -> view.f(request);
        Executor executor = e2.q;
        j_2.q();
        previewConfig.k = surfaceProvider;
        previewConfig.l = executor;
        previewConfig.e_4 = o2.b_2.ACTIVE;
        previewConfig.l();
        // A completer that is waiting gets the new provider and executor once, and is then cleared
        // so it is not completed twice.
        f.h.a.b_2 pendingCompleter = previewConfig.m;
        if (pendingCompleter != null) {
            e2.e_2 currentProvider = previewConfig.k;
            Executor currentExecutor = previewConfig.l;
            pendingCompleter.a(new Pair<>(currentProvider, currentExecutor));
            previewConfig.m = null;
        } else if (previewConfig.n != null) {
            previewConfig.b_4 = previewConfig.t(previewConfig.e(), (f1) previewConfig.f_4, previewConfig.n).e();
        }
        j0 surface = previewConfig.o;
        if (surface != null) {
            surface.a();
        }
        previewConfig.k();
    }

    public CameraBinder(CameraFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object b(Object rotation, Object cameraSelector) {
        // The rotation may arrive as any Number and is narrowed to int.
        invoke(((Number) rotation).intValue(), (i1) cameraSelector);
        return l_2.a;
    }
}
