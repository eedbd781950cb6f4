package app.reports;

import android.app.Application;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.recyclerview.RecyclerViewItem;
import app.ui.toolbar.ToolbarEvents;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReportsViewModel extends AndroidViewModel {

    @NotNull
    public final ObservableField<String> searchText;

    @NotNull
    public final ObservableBoolean isSelecting;

    @NotNull
    public final ObservableBoolean isDeleting;

    @NotNull
    public final ObservableBoolean isEditing;

    @NotNull
    public final ObservableField<List<RecyclerViewItem>> projects;

    @NotNull
    public final ToolbarEvents repository;

    @NotNull
    public final ObservableBoolean isMoving;

    @NotNull
    public final MediatorLiveData<EventWrapper<UiEvent>> events;
    public boolean isProject;

    public String pendingSearch;

    @NotNull
    public final ObservableField<String> getSearchText() {
        return this.searchText;
    }

    @NotNull
    public final ObservableBoolean isSelecting() {
        return this.isSelecting;
    }
    @NotNull

    public final ObservableBoolean isEditing() {
        return this.isEditing;
    }

    @NotNull
    public final ObservableField<List<RecyclerViewItem>> getProjects() {
        return this.projects;
    }

    @NotNull
    public final MediatorLiveData<EventWrapper<UiEvent>> getEvents() {
        return this.events;
    }
    public final static class ProjectSelection implements UiEvent {

        @NotNull
        private final String projectId;

        @NotNull
        public final String getProjectId() {
            return this.projectId;
        }

        public ProjectSelection(@NotNull String projectId) {

            this.projectId = projectId;
        }
    }

    public ReportsViewModel(@NotNull Application app) {
        super(app);

        // Java requires super(app) first, so a null app reaches the superclass before this check
        // runs.
        if (app == null) {
            Intrinsics.throwNpe("app");
            throw null;
        }

        // Starts with empty search text, every mode flag false and projects set to an empty list.
        this.searchText = new ObservableField<>("");
        this.isSelecting = new ObservableBoolean(false);
        this.isDeleting = new ObservableBoolean(false);
        this.isEditing = new ObservableBoolean(false);
        this.projects = new ObservableField<>(EmptyList.INSTANCE);
        this.repository = new ToolbarEvents();
        this.isMoving = new ObservableBoolean(false);

        // events must exist before the observer is attached, since ReportsObserver is given this
        // instance to deliver into.
        this.events = new MediatorLiveData<>();

        // ReportsObserver receives this before construction ends; it only uses the view model once
        // a Close event arrives.
        this.events.addSource(this.repository.state, new ReportsObserver(this.events, this));
    }
}
