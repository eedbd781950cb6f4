/*
 * Holds the state of the project members screen: a searchable toolbar and list, driven by two
 * event streams. Values posted to `events` reach onChanged from construction until onCleared: a
 * BooleanEvent toggles keyboard visibility, and LoadProject marks the list as loading and launches
 * ProjectMembersLoadCoroutine in the view model scope. Search text from uiState.state is run
 * through MemberFilter against the current project field, and the result replaces the list items.
 * Every other UI event is republished through resultLiveData, wrapped in an EventWrapper.
 */
package app.groupmembers.viewmodel;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.common.viewmodel.ValueEvent;
import app.model.project.Project;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.SearchableListState;
import app.recyclerview.ItemListViewModel;
import app.ui.toolbar2.ToolbarViewState;
import app.members.state.MemberFilter;


import com.cydevex.obobApp.R;


import androidx.databinding.ObservableInt;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProjectMembersViewModel extends AndroidViewModel implements Observer<ValueEvent> {

    /** The add button: to the screen that adds people and groups to the project. */
    public static final class AddMembersEvent implements UiEvent {
        public static final AddMembersEvent INSTANCE = new AddMembersEvent();
    }

    public final SearchableListState uiState;
    public Project project;
    /**
     * Inbound commands for this view model; the constructor observes it forever with this
     * instance, so each posted value reaches onChanged.
     */
    public final MutableLiveData<ValueEvent> events = new MutableLiveData<>();

    /**
     * As a MediatorLiveData, it observes uiState.state only while it has active observers, so
     * search text is not filtered while nothing observes this.
     */
    public final MediatorLiveData<EventWrapper<UiEvent>> resultLiveData;

    public final MemberFilter memberFilter;

    public ProjectMembersViewModel(Application app) {
        super(app);
        uiState = new SearchableListState(
            new ToolbarViewState(new ObservableInt(R.string.show_project_members), null, 0,null, null, null, null, 126),
            new ItemListViewModel(false));

        resultLiveData = new MediatorLiveData<>();
        // Text events filter the member list, every other event is passed on wrapped
        resultLiveData.addSource(uiState.state, new Observer<UiEvent>() {
            @Override
            public void onChanged(UiEvent it) {
                if (it instanceof SearchableListState.TextMessage) {
                    // Each text change refilters the whole project from scratch with the full
                    // current text: typing "an" after "a" filters by "an", not within the earlier
                    // result.
                    uiState.listViewState.submitItems(memberFilter.filterMembers(new Pair<>(project, ((SearchableListState.TextMessage) it).text.toString())));
                } else {
                    resultLiveData.setValue(new EventWrapper<>(it));
                }
            }
        });

        memberFilter = new MemberFilter();
        // Registered last, so onChanged only runs once memberFilter and uiState are set;
        // observeForever has no lifecycle, hence the matching removal in onCleared.
        events.observeForever(this);
    }

    @Override
    public void onChanged(ValueEvent value) {
        // The two checks are independent rather than else-if; a value matching neither is ignored.
        if (value instanceof BooleanEvent) {
            uiState.keyboardVisible.set(((BooleanEvent)value).value);
        }
        if (value instanceof ViewModelEvent.LoadProject) {
            // The list is set to LOADING before the coroutine is launched.
            uiState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING);
            String projectId = ((ViewModelEvent.LoadProject)value).projectId;
            loadProjectAsync(projectId);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Detaches the forever observer added in the constructor; this is the only place it is
        // removed.
        events.removeObserver(this);
    }

    public static abstract class ViewModelEvent implements ValueEvent {
        /**
         * The marker argument is ignored; subclasses pass null.
         */
        public ViewModelEvent(DefaultConstructorMarker marker) {
        }

        public static final class LoadProject extends ProjectMembersViewModel.ViewModelEvent {
            public final String projectId;

            public LoadProject(String projectId) {
                super(null);
                // getClass() on a null projectId throws NullPointerException, so a LoadProject
                // never holds a null id.
                projectId.getClass();
                this.projectId = projectId;
            }

        }
    }

    // Loads the project in the view model's scope
    private void loadProjectAsync(String projectId) {
        // Runs in the view model scope, so the load is cancelled when the view model is cleared;
        // uncaught failures go to the shared exception handler.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new ProjectMembersLoadCoroutine(this, projectId));
    }
}
