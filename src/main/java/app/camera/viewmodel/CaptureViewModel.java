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

import b.h.a.c.u.z;

import com.cydevex.obobApp.ObobApplication;
import com.cydevex.obobApp.R;
import com.parse.ParseACL;
import com.parse.ParseObject;
import com.parse.ParseUser;

import d.a.p0;

import f.s.v;
import f.s.x;
import f.s.y;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import k.m.j_2;

/**
 * Holds the camera, nav bar, address and form state, and turns capture events into save results.
 * It observes its own events stream until onCleared.
 */
public final class CaptureViewModel extends f.s.b_2 implements y {

    public final CameraState cameraStore = new CameraState();
    public final NavBarViewModel cameraSettings = new NavBarViewModel(NavBarViewModel.NavState.Idle.INSTANCE);
    public final AddressHolder metadataStore = new AddressHolder();
    public final GroupFormState cameraUiState = new GroupFormState();

    public final x<CaptureEvent> events = new x<>();

    public final v<EventWrapper<UiEvent>> saveResults;

    public PhotoPlus pendingRecord; // the record about to be saved

    public CaptureViewModel(Application application) {
        super(application);
        v<EventWrapper<UiEvent>> results = new v<>();
        // Camera store events use type 0, which handles scanned codes here. Nav bar events use
        // type 1 and are forwarded unchanged into results.
        results.m(cameraStore.events, new ViewModelObserver(0, this));
        results.m(cameraSettings.eventStream, new ViewModelObserver(1, results));
        saveResults = results;

        // The view model observes its own events. onCleared removes this observer.
        events.f(this);

        z.u0(p0.e, ExceptionHandlers.exceptionHandler, null, new InitialLoadTask(this, null), 2, null);

        // Give the current user public read access if it is missing.
        ParseObject currentUser = ParseUser.getCurrentUser();
        ParseACL acl = currentUser.getACL();
        // A null ACL is left alone. Only an existing ACL without public read is replaced.
        if (acl != null && !acl.getReadAccess("*")) {
            // The replacement grants only public read, so the old ACL's other entries are dropped.
            ParseACL publicAcl = new ParseACL();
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
        Application app = this.e_4;
        // The cast requires the Application to be an ObobApplication, or it throws.
        Application application = (ObobApplication) app;
        // With no record the labels come from string resources. Otherwise the record's own values
        // are used, even if they are null.
        metadataStore.groupName.i(metadata != null ? metadata.getProjectName() : application.getString(R.string.project_name));
        metadataStore.groupNameHint.i(metadata != null ? metadata.getGroupName() : application.getString(R.string.group_name));

        // systemLocation
        Object addressValue;
        if (metadata != null) {
            Map geoPoint = metadata.getMap("systemLocation");
            // When systemLocation is missing, j_2.e is looked up instead of failing.
            addressValue = (geoPoint == null ? j_2.e : geoPoint).get("address");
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
        metadataStore.description.i(description);
        metadataStore.descriptionHint.i(metadata != null ? metadata.getDescription() : "");
    }

    @Override
    public void onChanged(Object o) {
        CaptureEvent event = (CaptureEvent) o;
        if (event instanceof CaptureEvent.LocationReceived) {
            cameraUiState.address = ((CaptureEvent.LocationReceived) event).location;
        } else if (event instanceof CaptureEvent.TimerTick) {
            CaptureEvent.TimerTick tick = (CaptureEvent.TimerTick) event;
            // Ticks start the photo coroutine only in QuickMode. In every other state they are
            // dropped.
            if (Objects.equals((NavBarViewModel.NavState) cameraStore.scanStatus.f, NavBarViewModel.NavState.QuickMode.INSTANCE)) {
                z.u0(e.a.b.a.j_2.D0(this), ExceptionHandlers.exceptionHandler, null, new HandlePhotoCoroutine(this, tick, null), 2, null);
            }
        } else if (event instanceof CaptureEvent.PhotoTaken) {
            CaptureEvent.PhotoTaken photo = (CaptureEvent.PhotoTaken) event;
            // Outside QuickMode, or without a pending record, the photo is handed on as a save request.
            if (!Objects.equals((NavBarViewModel.NavState) cameraStore.scanStatus.f, NavBarViewModel.NavState.QuickMode.INSTANCE)) {
                saveResults.l(new EventWrapper<>(new SaveResult.SaveRequested(photo.localUri)));
                return;
            }

            PhotoPlus formData = this.pendingRecord;
            if (formData == null) {
                saveResults.l(new EventWrapper<>(new SaveResult.SaveRequested(photo.localUri)));
                return;
            }
            ParseObject record = z.M0(formData);

            String photoPath = photo.localUri.getPath();
            // A Uri without a path saves nothing and emits no result.
            if (photoPath != null) {
                record.put("shareableUri", z.m());
                record.put("localCreatedAtMillis", System.currentTimeMillis());
                record.put("uriOriginalPhotoLocal", photoPath);
                record.put("dimensions", z.l(new File(photoPath)));

                // The pin runs in the background under the "_default" label. Success below is
                // reported without waiting for it.
                ParseObject.pinAllInBackground("_default", Collections.singletonList(record));

                z.W0(this.e_4, photoPath);

                saveResults.l(new EventWrapper<>(SaveResult.SaveSucceeded.INSTANCE));
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Undoes the events.f(this) call from the constructor.
        events.i(this);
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

        /** An event for recording timer events. */
        public static final class TimerTick extends CaptureEvent {
            public final long elapsedMillis;

            public TimerTick(long elapsedMillis) {
                this.elapsedMillis = elapsedMillis;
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
