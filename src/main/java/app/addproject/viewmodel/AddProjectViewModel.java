/*
 * Backs the add or edit project screen: it keeps one Parse Project, applies form input to it and
 * reports results to the screen as events. Two inbound streams feed it. Wrapped ViewEvents and
 * BooleanEvents on events are dispatched by type in onChanged. Form UI events from
 * formState.events go through FormObserver, which edits the project, starts a save on a valid
 * close or passes them on to uiEvents. Coroutines in viewModelScope also write to project: one
 * fills in the user's private group at construction, one runs per load and one saves per valid
 * close.
 */
package app.addproject.viewmodel;

import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.app.Application;
import android.location.Address;

import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.StringEvent;
import app.common.viewmodel.UiEvent;
import app.common.viewmodel.ValueEvent;
import app.model.group.Group;
import app.model.project.Project;
import app.project.state.AddProjectStates;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.SwitchViewState;
import app.ui.toolbar.ToolbarEvents;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.cydevex.obobApp.R;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;


import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Holds the project being edited. It registers on its own events stream in the constructor and
 * removes itself in onCleared. Form UI events reach uiEvents through FormObserver.
 */
public final class AddProjectViewModel extends androidx.lifecycle.AndroidViewModel implements Observer {
    /**
     * The Parse object the form edits; it starts as newProject(), and every handler below writes
     * into whichever object this field holds when it runs.
     */
    public Project project;
    /**
     * Built in the constructor and passed only to the save launch; the private-group and load
     * launches use other contexts.
     */
    public final CoroutineExceptionHandler exceptionHandler;
    /**
     * Callers post wrapped ViewEvents or BooleanEvents here, and onChanged reads each wrapper's
     * content.
     */
    public final MutableLiveData<EventWrapper<ValueEvent>> events = new MutableLiveData<>();
    public final AddProjectStates formState;
    /**
     * Outbound stream for the screen: forwarded form events, ViewActions and error StringEvents,
     * written by FormObserver and ErrorHandler.
     */
    public final MediatorLiveData<EventWrapper<UiEvent>> uiEvents;

    /**
     * Coroutine exception handler bound to one view model, so a failed save can reset that form
     * and report the error to it.
     */
    public static final class ErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        public final AddProjectViewModel viewModel;

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
            // Resets isSaving to false whatever the failure, so the form does not stay in a saving
            // state.
            viewModel.formState.isSaving.set(false);
            String message = exception.getMessage();
            // An exception without a message produces no event for the screen, only the log entry
            // and the crash report.
            if (message != null) {
                viewModel.uiEvents.setValue(new EventWrapper(new StringEvent(message)));
            }
        }

        public ErrorHandler(CoroutineContext.Key<?> key, AddProjectViewModel viewModel) {
            super(key);
            this.viewModel = viewModel;
        }
    }

    /**
     * Turns events from formState.events into project edits or uiEvents; as the mediator's source
     * observer it runs only while uiEvents has an active observer.
     */
    private static final class FormObserver implements Observer {
        private final AddProjectViewModel viewModel;

        @Override
        public void onChanged(Object o) {
            UiEvent event = (UiEvent) o;
            Intrinsics.checkNotNullExpressionValue(event, "it");
            // nameMissing stays 1, meaning project_name_empty is shown, unless name is non-null and not
            // blank.
            int nameMissing = 1;
            // Close checks the name first: a name of "   " is blank, so only the
            // project_name_empty message is posted and nothing is saved.
            if (event instanceof ToolbarEvents.ToolbarEvent.Close) {
                String name = viewModel.formState.projectState.name.get();
                if (name != null && !kotlin.text.StringsKt.isBlank(name)) {
                    nameMissing = 0;
                }
                if (nameMissing != 0) {
                    viewModel.uiEvents.setValue(new EventWrapper(new ViewAction.ShowMessage(R.string.project_name_empty)));
                } else {
                    if (name == null) {
                        Intrinsics.throwNpe("value");
                        throw null;
                    }

                    viewModel.project.put("name", name);
                    // Closed is posted before the save coroutine is launched, so the screen is
                    // told to close without waiting for the save to finish or succeed.
                    viewModel.uiEvents.setValue(new EventWrapper(ViewAction.Closed.instance));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.exceptionHandler, CoroutineStart.DEFAULT, new SaveProjectCoroutine(viewModel));
                }
            } else if (event instanceof EventWrapper) {
                // A SwitchTapped flips isArchived, for example from false to true; any other
                // wrapped content is dropped.
                Object eventBody = ((EventWrapper)event).getContentIfNotHandled();

                if ((eventBody instanceof SwitchViewState.SwitchTapped)) {
                    viewModel.project.put("isArchived", !viewModel.project.isArchived());
                }
            } else {
                // Every other form event is wrapped and passed to uiEvents unchanged.
                viewModel.uiEvents.setValue(new EventWrapper(event));
            }
        }

        public FormObserver(AddProjectViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }

    /**
     * Events sent to the screen through uiEvents; the private constructor limits subclasses to the
     * nested types.
     */
    public abstract static class ViewAction implements UiEvent {
        public static final class Closed extends ViewAction {
            public static final Closed instance = new Closed();

            public Closed() {
            }
        }
        public static final class CenterOnLocation extends ViewAction {
            public final LatLng latLng;
            public CenterOnLocation(LatLng latLng) {
                this.latLng = latLng;
            }
        }
        public static final class ProjectReady extends ViewAction {
            public final Project project;
            public ProjectReady(Project project) {
                if (project == null) {
                    Intrinsics.throwNpe("project");
                    throw null;
                }

                this.project = project;
            }
        }
        public  static final class Saved extends ViewAction {
            public static final Saved instance = new Saved();

            public Saved() {
            }
        }
        public static final class ShowMessage extends ViewAction {
            public final int messageRes;
            public ShowMessage(int messageRes) {
                this.messageRes = messageRes;
            }
        }

        private ViewAction() {
        }
    }

    /**
     * Events that callers post to events; the private constructor limits subclasses to the nested
     * types.
     */
    public abstract static class ViewEvent implements ValueEvent {
        public static final class LoadProject extends ViewEvent {
            public final String projectId;
            public LoadProject(String projectId) {
                this.projectId = projectId;
            }
        }
        public static final class AddressSelected extends ViewEvent {
            public final Address address;
            public AddressSelected( Address address) {
                if (address == null) {
                    Intrinsics.throwNpe("location");
                    throw null;
                }
                this.address = address;
            }
        }
        public static final class PlaceSelected extends ViewEvent {
            public final Place place;
            public PlaceSelected(Place place) {
                this.place = place;
            }
        }
        public static final class Refreshed extends ViewEvent {
            protected Refreshed() {
            }
        }

        private ViewEvent() {
        }
    }

    @Override
    public void onChanged(Object o) {
        EventWrapper wrapper = (EventWrapper) o;
        ValueEvent event = (ValueEvent)wrapper.getContentIfNotHandled();
        // Null content ends handling with no change.
        if (event == null) {
            return;
        }
        if ((event instanceof BooleanEvent)) {
            formState.projectState.focused.set(((BooleanEvent)event).value);
            return;
        }
        if ((event instanceof ViewEvent.AddressSelected)) {
            applyAddress( ((ViewEvent.AddressSelected)event).address);
            return;
        }
        if ((event instanceof ViewEvent.PlaceSelected)) {
            Place place = ((ViewEvent.PlaceSelected)event).place;
            // The Place becomes an Address in the default locale so both selection paths share
            // applyAddress; without a LatLng the address has no coordinates, and no geo point is
            // stored.
            Address address = new Address(Locale.getDefault());
            LatLng latLng = place.getLatLng();
            if (latLng != null) {
                address.setLatitude(latLng.latitude);
                address.setLongitude(latLng.longitude);
            }
            address.setAddressLine(0, place.getAddress());
            applyAddress(address);
            return;
        }
        if ((event instanceof ViewEvent.Refreshed)) {
            // countMembers is called directly here, not in a coroutine, and reads the project
            // currently held.
            countMembers(project);
            return;
        }
        if ((event instanceof ViewEvent.LoadProject)) {
            String projectId = ((ViewEvent.LoadProject)event).projectId;
            // Each LoadProject starts its own load coroutine using the shared ExceptionHandlers
            // handler, not this view model's exceptionHandler, so a failure there does not touch
            // isSaving.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new LoadProjectCoroutine(this, projectId));
            return;
        }
    }

    @Override
    public void onCleared() {
        // observeForever is not tied to a lifecycle, so removing the observer here is what stops
        // events from referencing this view model.
        super.onCleared();
        events.removeObserver(this);
    }

    public AddProjectViewModel(Application application) {
        super(application);
        if (application == null) {
            Intrinsics.throwNpe("application");
            throw null;
        }

        // formState must exist before the mediator is built, since FormObserver reads it on every
        // event.
        this.formState = new AddProjectStates();

        MediatorLiveData<EventWrapper<UiEvent>> mediator = new MediatorLiveData<>();
        mediator.addSource(formState.events, new FormObserver( this));
        uiEvents = mediator;

        // project and exceptionHandler are assigned before any coroutine starts or events is
        // observed, because those paths read them.
        this.project = app.model.project.ExtentionsKt.newProject();

        this.exceptionHandler = new ErrorHandler(CoroutineExceptionHandler.Key, this);

        // Coroutine body that copies the current user's privateGroup onto project; it is launched
        // with an empty context, so a failure here does not go through ErrorHandler.
        class LoadPrivateGroup extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
            public kotlinx.coroutines.CoroutineScope scope;
            LoadPrivateGroup(kotlin.coroutines.Continuation completion) {
                super(2, completion);
            }

            @Override
            public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
                if (completion == null) {
                    Intrinsics.throwNpe("completion");
                    throw null;
                }
                LoadPrivateGroup loadPrivateGroup = new LoadPrivateGroup(completion);
                loadPrivateGroup.scope = (kotlinx.coroutines.CoroutineScope) value;
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) loadPrivateGroup;
            }

            @Override
            public final Object invoke(kotlinx.coroutines.CoroutineScope value, kotlin.coroutines.Continuation<? super Unit> completion) {
                return ((LoadPrivateGroup) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                // Rethrows if the coroutine was resumed with a failure before the body runs.
                kotlin.ResultKt.throwOnFailure(obj);
                ParseObject assigned = ParseUser.getCurrentUser().getParseObject("privateGroup");
                // Anything that is not a Group, null included, leaves the project's group
                // unchanged.
                if (!(assigned instanceof Group)) {
                    assigned = null;
                }
                Group group = (Group) assigned;
                if (group != null) {
                    AddProjectViewModel.this.project.put("group", group);
                }
                return Unit.INSTANCE;
            }
        }

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPrivateGroup(null));

        // Registered last, after every field is set, since observeForever can deliver a value
        // right away.
        events.observeForever(this);
    }

    /**
     * Copies an address into the form and the project: the first line goes to the location field
     * and the project's address, and the coordinates go to searchableLocation.
     */
    public final void applyAddress(Address address) {
        String name = address.getAddressLine(0);
        formState.locationState.location.set(name);
        // A place without coordinates leaves the project's location unset.
        if (address.hasLatitude() && address.hasLongitude()) {
            project.put("searchableLocation", new ParseGeoPoint(address.getLatitude(), address.getLongitude()));
        }
        // The form field gets the raw line before this fallback, so for a null line the field is
        // set to null while the project stores "unknown address".
        if (name == null) {
            name = "unknown address";
        }
        project.put("address", name);
    }

    /**
     * Fills the members summary from two Parse queries on the given project; for example 3 team
     * members and 2 groups give "3 individuals, 2 groups".
     */
    public final void countMembers(Project project) {
        List groups;
        List teamMembers;
        try {
            groups = project.getGroupsRelation().getQuery().find();
            teamMembers = project.getTeamMembers().getQuery().find();
        } catch (com.parse.ParseException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        formState.groupState.members.set(teamMembers.size() + " individuals, " + groups.size() + " groups");
    }

}
