package app.camera.viewmodel;

import android.app.Application;
import android.location.Address;
import android.net.Uri;

import app.camera.state.AddressHolder;
import app.camera.state.CameraState;
import app.camera.state.GroupFormState;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.model.photoplus.PhotoPlus;
import app.ui.navbar.NavBarViewModel;
import app.ui.navbar.coroutines.ExceptionHandlers;

import app.model.photoplus.NewPhotoKt;

import com.cydevex.obobApp.ObobApplication;
import com.cydevex.obobApp.model.uploadphoto.UploadPhotoWorker;
import com.cydevex.obobApp.R;
import com.parse.ParseACL;
import com.parse.ParseObject;
import com.parse.ParseUser;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the camera, nav bar, address and form state, and turns capture events into save results.
 * It observes its own events stream until onCleared.
 */
public final class CaptureViewModel extends AndroidViewModel implements Observer<Object> {

    public final NavBarViewModel cameraSettings = new NavBarViewModel(NavBarViewModel.NavState.Idle.instance);
    // the camera controls read the mode the bottom bar shows
    public final CameraState cameraStore = new CameraState(cameraSettings.state);
    public final GroupFormState metadataStore = new GroupFormState();
    public final AddressHolder cameraUiState = new AddressHolder();

    public final MutableLiveData<CaptureEvent> events = new MutableLiveData<>();

    public final MediatorLiveData<EventWrapper<UiEvent>> saveResults;

    public PhotoPlus pendingRecord; // the record about to be saved

    public CaptureViewModel(Application application) {
        super(application);
        MediatorLiveData<EventWrapper<UiEvent>> results = new MediatorLiveData<>();
        // Camera store events use type 0, which handles mode changes here. Nav bar events use
        // type 1 and are forwarded unchanged into results.
        results.addSource(cameraStore.events, new ViewModelObserver(0, this));
        results.addSource(cameraSettings.eventStream, new ViewModelObserver(1, results));
        saveResults = results;

        // The view model observes its own events. onCleared removes this observer.
        events.observeForever(this);

        BuildersKt.launch(GlobalScope.INSTANCE, ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new SyncPendingPhotosCoroutine(this));

        // Give the current user public read access if it is missing.
        ParseObject currentUser = ParseUser.getCurrentUser();
        ParseACL acl = currentUser.getACL();
        // A null ACL is left alone. Only an existing ACL without public read is replaced.
        if (acl != null && !acl.getReadAccess("*")) {
            // The replacement is a copy of the old ACL with public read added, so its other
            // entries stay.
            ParseACL publicAcl = new ParseACL(acl);
            publicAcl.setReadAccess("*", true);
            currentUser.put("ACL", publicAcl);
            // saveEventually queues the save, so the change can go out later if the device is
            // offline.
            currentUser.saveEventually();
        }
    }

    /* Fills the metadata fields from the given record, or with defaults when there is none. */
    public final void updateMetadata(PhotoPlus metadata) {

        // Start with fallbacks
        // The cast requires the Application to be an ObobApplication, or it throws.
        Application application = (ObobApplication) getApplication();
        // With no record the labels come from string resources. Otherwise the record's own values
        // are used, even if they are null.
        metadataStore.groupName.set(metadata != null ? metadata.getSiteName() : application.getString(R.string.project_name));
        metadataStore.groupNameHint.set(metadata != null ? metadata.getSite().getGroup().getName() : application.getString(R.string.group_name));

        // systemLocation
        Object addressValue;
        if (metadata != null) {
            Map geoPoint = metadata.getMap("systemLocation");
            // When systemLocation is missing, an empty map is looked up instead of failing.
            addressValue = (geoPoint == null ? MapsKt.emptyMap() : geoPoint).get("address");
        } else {
            addressValue = null;
        }
        // An address value that is not a Map is ignored.
        Map address = addressValue instanceof Map ? (Map) addressValue : null;

        Object formattedAddress;
        String description;
        // No address map, no formattedAddress, or a null toString each leave the description
        // empty.
        if (address == null
                || (formattedAddress = address.get("formattedAddress")) == null
                || (description = formattedAddress.toString()) == null) {
            description = "";
        }
        metadataStore.description.set(description);
        metadataStore.descriptionHint.set(metadata != null ? metadata.getDescription() : "");
    }

    @Override
    public void onChanged(Object value) {
        CaptureEvent event = (CaptureEvent) value;
        if (event instanceof CaptureEvent.LocationReceived) {
            cameraUiState.address = ((CaptureEvent.LocationReceived) event).location;
        } else if (event instanceof CaptureEvent.PhotoSavedTime) {
            CaptureEvent.PhotoSavedTime savedTime = (CaptureEvent.PhotoSavedTime) event;
            // Times start the photo coroutine only in QuickMode. In every other state they are
            // dropped.
            if (Objects.equals(cameraStore.mode.get(), NavBarViewModel.NavState.QuickMode.instance)) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new HandlePhotoCoroutine(this, savedTime));
            }
        } else if (event instanceof CaptureEvent.PhotoTaken) {
            CaptureEvent.PhotoTaken photo = (CaptureEvent.PhotoTaken) event;
            // Outside QuickMode, or without a pending record, the photo is handed on as a save request.
            if (!Objects.equals(cameraStore.mode.get(), NavBarViewModel.NavState.QuickMode.instance)) {
                saveResults.setValue(new EventWrapper<>(new SaveResult.SaveRequested(photo.localUri)));
                return;
            }

            PhotoPlus formData = this.pendingRecord;
            if (formData == null) {
                saveResults.setValue(new EventWrapper<>(new SaveResult.SaveRequested(photo.localUri)));
                return;
            }
            ParseObject record = NewPhotoKt.copyForNewPhoto(formData);

            String photoPath = photo.localUri.getPath();
            // A Uri without a path saves nothing and emits no result.
            if (photoPath != null) {
                record.put("shareableUri", NewPhotoKt.newShareableUri());
                record.put("localCreatedAtMillis", System.currentTimeMillis());
                record.put("uriOriginalPhotoLocal", photoPath);
                record.put("dimensions", NewPhotoKt.photoDimensions(new File(photoPath)));

                // The pin runs in the background under the "_default" label. Success below is
                // reported without waiting for it.
                ParseObject.pinAllInBackground("_default", Collections.singletonList(record));

                UploadPhotoWorker.enqueue(getApplication(), photoPath);

                saveResults.setValue(new EventWrapper<>(SaveResult.SaveSucceeded.INSTANCE));
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Undoes the events.observeForever(this) call from the constructor.
        events.removeObserver(this);
    }

    /**
     * SaveRequested hands the photo Uri on to be saved elsewhere. SaveSucceeded means the record
     * was pinned here.
     */
    public abstract static class SaveResult implements UiEvent {
        public SaveResult() {}

        public static final class SaveSucceeded extends SaveResult {
            public static final SaveSucceeded INSTANCE = new SaveSucceeded();

            public SaveSucceeded() {}
        }

        public static final class SaveRequested extends SaveResult {
            public final Uri localUri;

            public SaveRequested(Uri localUri) {
                this.localUri = localUri;
            }
        }
    }

    /** A class which contains event data for photo capture events. */
    public abstract static class CaptureEvent {

        public CaptureEvent() {}

        /** An event for saved photo times. */
        public static final class PhotoSavedTime extends CaptureEvent {
            public final long createdAtMillis;

            public PhotoSavedTime(long createdAtMillis) {
                this.createdAtMillis = createdAtMillis;
            }
        }

        /** An event in which the user tapped the photo button and a new image was captured. */
        public static final class PhotoTaken extends CaptureEvent {
            public final Uri localUri;

            public PhotoTaken(Uri localUri) {
                this.localUri = localUri;
            }
        }

        /** An event for location events, for geolocation services. */
        public static final class LocationReceived extends CaptureEvent {
            public final Address location;

            public LocationReceived(Address location) {
                this.location = location;
            }
        }
    }
}
