package app.reports;

import android.app.Application;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.recyclerview.RecyclerViewItem;
import app.ui.toolbar.ToolbarEvents;

import f.n.j_2;
import f.n.k_2;
import f.s.b_2;
import f.s.v;

import java.util.List;

import k.m.i_2;
import k.p.c.h_2;

import org.jetbrains.annotations.NotNull;

public final class ReportsViewModel extends b_2 {

    @NotNull
    private final k_2<String> searchText;

    @NotNull
    private final j_2 isSelecting;

    @NotNull
    private final j_2 isDeleting;

    @NotNull
    private final j_2 isEditing;

    @NotNull
    private final k_2<List<RecyclerViewItem>> projects;

    @NotNull
    private final ToolbarEvents repository;

    @NotNull
    private final j_2 isMoving;

    @NotNull
    private final v<EventWrapper<UiEvent>> events;
    private boolean isBusy;

    private String pendingSearch;

    @NotNull
    public final k_2<String> getSearchText() {
        return this.searchText;
    }

    @NotNull
    public final j_2 isSelecting() {
        return this.isSelecting;
    }
    @NotNull

    public final j_2 isEditing() {
        return this.isEditing;
    }

    @NotNull
    public final k_2<List<RecyclerViewItem>> getProjects() {
        return this.projects;
    }

    @NotNull
    public final v<EventWrapper<UiEvent>> getEvents() {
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
            h_2.f("app");
            throw null;
        }

        // Starts with empty search text, every mode flag false and projects set to i_2.e.
        this.searchText = new k_2<>("");
        this.isSelecting = new j_2(false);
        this.isDeleting = new j_2(false);
        this.isEditing = new j_2(false);
        this.projects = new k_2<>(i_2.e);
        this.repository = new ToolbarEvents();
        this.isMoving = new j_2(false);

        // events must exist before the observer is attached, since ReportsObserver is given this
        // instance to deliver into.
        this.events = new v<>();

        // ReportsObserver receives this before construction ends; it only uses the view model once
        // a Close event arrives.
        this.events.m(this.repository.state, new ReportsObserver(this.events, this));
    }
}
