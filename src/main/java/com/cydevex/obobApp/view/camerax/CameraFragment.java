/*
 * Runs a CameraX capture screen: it inflates a data-bound layout, feeds view-model state into it,
 * and once the viewfinder is laid out measures the display, picks a 4:3 or 16:9 ratio and asks for
 * a ProcessCameraProvider whose future hands off to CameraProviderTask on the main thread. The
 * fragment is the one Observer for both save results and address results, so every one-shot event
 * passes through onChanged, which picks its branch by the event's type. Camera, provider,
 * ImageCapture and executor are public fields on the fragment instance handed to each helper.
 * onDestroyView relies on the executor that onViewCreated creates.
 */
package com.cydevex.obobApp.view.camerax;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import app.camera.state.CameraState;
import app.ui.binding.CameraBindingBase;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import com.app.core.util.CallbackAdapter;
import app.camera.ActionCameraToPhotoTaken;
import app.camera.OrientationListener;
import app.camera.PhotoSavedTimeObserver;
import app.camera.binding.CameraBinder;
import app.camera.binding.CameraProviderTask;
import app.camera.binding.CaptureErrorHandler;
import app.camera.binding.FlashOverlay;
import app.camera.binding.ImageSaveCallback;
import app.camera.binding.PreviewTouchListener;
import app.camera.binding.SavedPhotoHandler;
import app.camera.binding.ZoomGestureListener;
import app.permission.Permissions;
import app.camera.viewmodel.CaptureViewModel;
import app.ui.navbar.NavBarViewModel.NavEvent;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.common.util.concurrent.ListenableFuture;
import com.cydevex.obobApp.R;
import com.cydevex.obobApp.view.common.location.LocationViewModel;
import com.shared.android.common.util.CameraUtils;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CameraFragment extends Fragment implements Observer<Object> {
    public Camera camera;
    public ProcessCameraProvider cameraProvider;
    /**
     * Defaults to the back lens in the constructor and is read when the CameraSelector is built in
     * onViewCreated.
     */
    public int lensFacing;
    /**
     * Not assigned in this class; onChanged checks it for null before taking a picture or changing
     * the flash mode.
     */
    public ImageCapture imageCapture;
    /**
     * Created anew in each onViewCreated and shut down in onDestroyView; takePicture delivers its
     * save callback on this thread.
     */
    public ExecutorService cameraExecutor;
    public CameraBindingBase binding;
    public final Lazy captureViewModelLazy;
    public final Lazy locationViewModelLazy;
    public final Lazy orientationListenerLazy;

    public CameraFragment() {
        super();
        // Both view models resolve against this fragment's own ViewModelStore, so they live as
        // long as the fragment, not the activity.
        final Function0<Fragment> ownerProducer = new FragmentProducer(0, this);
        final KClass<CaptureViewModel> clazz = Reflection.getOrCreateKotlinClass(CaptureViewModel.class);
        final Function0<ViewModelStore> storeProducer = new StoreOwnerProducer(0, ownerProducer);
        // the fragment's default factory, as used by the viewModels() delegate
        final Function0<ViewModelProvider.Factory> factoryProducer = () -> getDefaultViewModelProviderFactory();
        // ViewModelLazy fetches or creates the CaptureViewModel on the first getValue, not at
        // construction.
        this.captureViewModelLazy = new ViewModelLazy<>(clazz, storeProducer, factoryProducer);
        final Function0<Fragment> ownerProducerLocation = new FragmentProducer(1, this);
        final KClass<LocationViewModel> clazzLocation = Reflection.getOrCreateKotlinClass(LocationViewModel.class);
        final Function0<ViewModelStore> storeProducerLocation = new StoreOwnerProducer(1, ownerProducerLocation);
        final Function0<ViewModelProvider.Factory> factoryProducerLocation = () -> getDefaultViewModelProviderFactory();
        this.locationViewModelLazy = new ViewModelLazy<>(clazzLocation, storeProducerLocation, factoryProducerLocation);
        this.lensFacing = CameraSelector.LENS_FACING_BACK;
        // Deferred because requireContext throws before the fragment is attached; the first
        // getValue happens in onViewCreated.
        this.orientationListenerLazy = LazyKt.lazy(() -> new OrientationListener(this, requireContext()));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates
        // unchanged; the RuntimeException return type only lets callers write "throw rethrow(e)".
        throw (T) throwable;
    }

    public final CaptureViewModel getCaptureViewModel() {
        return (CaptureViewModel) this.captureViewModelLazy.getValue();
    }

    public final CameraBindingBase getBinding() {
        // Throws UninitializedPropertyAccessException if called before onCreateView assigns the
        // binding; the "throw null" after it is never reached.
        if (this.binding != null) {
            return this.binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final LocationViewModel getLocationViewModel() {
        return (LocationViewModel) this.locationViewModelLazy.getValue();
    }

    @Override
    public void onChanged(Object value) {
        // Each value is cast to EventWrapper; once its content is consumed getContentIfNotHandled
        // yields null, and a null event matches no branch, so nothing happens.
        UiEvent event = null;
        if (value != null) {
            event = ((UiEvent) ((EventWrapper) value).getContentIfNotHandled());
        }
        if (Intrinsics.areEqual(event, NavEvent.Quick.instance)) {
            CaptureErrorHandler errorHandler = new CaptureErrorHandler(this);
            SavedPhotoHandler savedPhotoHandler = new SavedPhotoHandler(this);
            ImageButton captureButton = getBinding().navigationInclude.thirdButton;
            // Disabled here to block repeat taps; this method never enables it again.
            captureButton.setEnabled(false);
            File photoFile = CameraUtils.newPhotoFile(CameraUtils.getMediaDirectory(requireContext().getApplicationContext()));
            Address address = getCaptureViewModel().cameraUiState.address;
            Location location = null;
            // With no address the metadata location stays null, so the photo is saved without a
            // location.
            if (address != null) {
                Location addressLocation = new Location("");
                addressLocation.setLatitude(address.getLatitude());
                addressLocation.setLongitude(address.getLongitude());
                location = addressLocation;
            }
            ImageCapture.Metadata metadata = new ImageCapture.Metadata();
            metadata.setLocation(location);
            ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile)
                    .setMetadata(metadata)
                    .build();
            // When no ImageCapture is present no picture is taken, but the flash overlay and
            // progress bar below are still shown.
            if (this.imageCapture != null) {
                this.imageCapture.takePicture(outputOptions, this.cameraExecutor, new CallbackAdapter(new ImageSaveCallback(savedPhotoHandler, photoFile, errorHandler)));
            }
            View root = getBinding().getRoot();
            // The flash overlay runs on the root view 100 ms after the tap.
            root.postDelayed(new FlashOverlay(root, this), 100);
            ProgressBar progress = getBinding().progress;
            progress.setVisibility(View.VISIBLE);
        } else {
            if ((event instanceof NavEvent)) {
                NavController navController = NavHostFragment.findNavController(this);
                NavEvent navEvent = (NavEvent) event;

                // Quick never reaches this point because the first branch takes it, so every event
                // here navigates or throws.
                if (!Intrinsics.areEqual(navEvent, NavEvent.Quick.instance)) {
                    int actionId;
                    // Photo goes to profile, Video to groups, Portrait to projects and Night to
                    // gallery; any other NavEvent throws NoWhenBranchMatchedException.
                    if (Intrinsics.areEqual(navEvent, NavEvent.Photo.instance)) {
                        actionId = R.id.action_camera_to_profile;
                    } else {
                        if (Intrinsics.areEqual(navEvent, NavEvent.Video.instance)) {
                            actionId = R.id.action_camera_to_groups;
                        } else {
                            if (Intrinsics.areEqual(navEvent, NavEvent.Portrait.instance)) {
                                actionId = R.id.action_camera_to_projects;
                            } else {
                                if (!Intrinsics.areEqual(navEvent, NavEvent.Night.instance)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                actionId = R.id.action_camera_to_gallery;
                            }
                        }
                    }
                    navController.navigate(actionId, null, null, null);
                }
            } else {
                if ((event instanceof CameraState.CameraEvent.FlashModeChanged)) {
                    ImageCapture capture = this.imageCapture;
                    // With no ImageCapture the event is dropped, and the stored mode and icon keep
                    // their previous values.
                    if ((capture != null)) {
                        int flashMode = ((CameraState.CameraEvent.FlashModeChanged) event).flashMode;
                        capture.setFlashMode(flashMode);
                        CameraState cameraStore = getCaptureViewModel().cameraStore;
                        cameraStore.flashMode = flashMode;
                        // Only FLASH_MODE_ON shows flash_on; every other mode, auto included,
                        // shows flash_off.
                        cameraStore.flashIcon.set(flashMode == ImageCapture.FLASH_MODE_ON ? R.drawable.flash_on : R.drawable.flash_off);
                    }
                } else {
                    if ((event instanceof LocationViewModel.AddressResult.Found)) {
                        // An address found is forwarded to the capture view model as a
                        // LocationReceived event.
                        getCaptureViewModel().events.setValue(new CaptureViewModel.CaptureEvent.LocationReceived(((LocationViewModel.AddressResult.Found) event).getLocation()));
                    } else {
                        if ((event instanceof LocationViewModel.AddressResult.Failed)) {
                            ResolvableApiException exception = ((LocationViewModel.AddressResult.Failed) event).getException();
                            Activity activity = requireActivity();
                            // let the user resolve the problem if the service offers a way
                            if (exception.getResolution() != null) {
                                try {
                                    // The resolution is started through the activity, so its
                                    // result goes to the activity rather than this fragment.
                                    activity.startIntentSenderForResult(exception.getResolution().getIntentSender(), 201, null, 0, 0, 0);
                                } catch (IntentSender.SendIntentException e) {
                                    // The checked SendIntentException propagates unwrapped through
                                    // rethrow.
                                    throw rethrow(e);
                                }
                            }
                        } else {
                            if ((event instanceof CaptureViewModel.SaveResult.SaveSucceeded)) {
                                // A successful save only shows a message.
                                CameraUtils.showMessage(this, R.string.photo_saved);
                            } else {
                                if ((event instanceof CaptureViewModel.SaveResult.SaveRequested)) {
                                    Uri photoUri = ((CaptureViewModel.SaveResult.SaveRequested) event).localUri;
                                    // The observer is tied to the current back stack entry's
                                    // lifecycle, so it stays registered across the navigation
                                    // below and receives later values under the PHOTO_SAVED_TIME
                                    // key.
                                    NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
                                    if ((backStackEntry != null)) {
                                        SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                                        if (savedStateHandle != null) {
                                            // one observer at a time, however many photos are saved
                                            savedStateHandle.getLiveData("PHOTO_SAVED_TIME").removeObservers(backStackEntry);
                                            savedStateHandle.getLiveData("PHOTO_SAVED_TIME").observe(backStackEntry, new PhotoSavedTimeObserver(this));
                                        }
                                    }
                                    NavController navController = NavHostFragment.findNavController(this);
                                    Address address = getCaptureViewModel().cameraUiState.address;
                                    // The address may be null; it travels to the photo-taken
                                    // screen along with the saved photo's URI.
                                    ActionCameraToPhotoTaken directions = new ActionCameraToPhotoTaken(address, photoUri);
                                    navController.navigate(directions);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be assigned first because each getBinding call that follows throws
        // while it is still null.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera, container, false, DataBindingUtil.getDefaultComponent());
        // Each include layout gets its own part of the CaptureViewModel: settings for the
        // navigation bar, the camera store for controls, metadata for the quick-photo panel and UI
        // state for the root.
        getBinding().navigationInclude.setState(getCaptureViewModel().cameraSettings);
        getBinding().cameraControlInclude.setViewModel(getCaptureViewModel().cameraStore);
        getBinding().quickPhotoInclude.setViewModel(getCaptureViewModel().metadataStore);
        getBinding().setCameraViewModel(getCaptureViewModel().cameraUiState);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The camera provider is not assigned yet when the view goes before its future completes;
        // the rest of the cleanup runs all the same.
        if (this.cameraProvider != null) {
            // Unbinding releases all use cases bound to the camera.
            this.cameraProvider.unbindAll();
        }
        this.cameraExecutor.shutdown();
        // These remove the two observers that onViewCreated registers, so a recreated view does
        // not leave old registrations behind.
        getCaptureViewModel().saveResults.removeObservers(getViewLifecycleOwner());
        getLocationViewModel().addressResults.removeObservers(getViewLifecycleOwner());
        ((OrientationListener) this.orientationListenerLazy.getValue()).disable();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so permissions revoked while the app is in the background send
        // the user back to the permissions screen.
        if (!Permissions.hasRequiredPermissions(requireContext())) {
            NavHostFragment.findNavController(this).navigate(R.id.action_camera_to_permissions, null, null, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.cameraExecutor = Executors.newSingleThreadExecutor();
        // Both sources are observed with the view's lifecycle, so delivery stops when the view is
        // destroyed even if the fragment survives.
        getCaptureViewModel().saveResults.observe(getViewLifecycleOwner(), this);
        getLocationViewModel().addressResults.observe(getViewLifecycleOwner(), this);
        // The location view model follows the fragment's lifecycle rather than the view's.
        getLifecycle().addObserver(getLocationViewModel());
        // Posting waits until the viewfinder is attached, so getDisplay returns a display to
        // measure.
        this.getBinding().viewFinder.post(new Runnable() {
            @Override
            public final void run() {
                CameraBinder binder = new CameraBinder(CameraFragment.this);
                DisplayMetrics metrics = new DisplayMetrics();
                FrameLayout viewFinder = getBinding().viewFinder;
                viewFinder.getDisplay().getRealMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                // The long side is divided by the short one, so the ratio is the same in portrait
                // and landscape; for example 1080 by 2340 pixels gives about 2.167.
                double previewRatio = (double) Math.max(widthPixels, heightPixels) / Math.min(widthPixels, heightPixels);
                // 0 for 4:3, 1 for 16:9, whichever is closer to the display
                int aspectRatio = Math.abs(previewRatio - 1.3333333333333333) <= Math.abs(previewRatio - 1.7777777777777777) ? 0 : 1;
                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(lensFacing)
                        .build();
                ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());
                CameraProviderTask task = new CameraProviderTask(CameraFragment.this, cameraProviderFuture, binder, aspectRatio, cameraSelector);
                Executor mainExecutor = ContextCompat.getMainExecutor(requireContext());
                // The task runs on the main thread once the provider future completes, which lets
                // it bind the camera to the viewfinder.
                cameraProviderFuture.addListener(task, mainExecutor);
                ZoomGestureListener zoomListener = new ZoomGestureListener(CameraFragment.this);
                ScaleGestureDetector detector = new ScaleGestureDetector(getContext(), zoomListener);
                // Touches on the viewfinder go to the scale detector, and ZoomGestureListener
                // turns the pinch into zoom on this fragment.
                getBinding().viewFinder.setOnTouchListener(new PreviewTouchListener(detector));
            }
        });
        OrientationListener orientationListener = (OrientationListener) this.orientationListenerLazy.getValue();
        orientationListener.enable();
    }
}
