package app.project.list;

import app.common.viewmodel.UiEvent;

import k.p.c.h_2;

import org.jetbrains.annotations.NotNull;

public final class ProjectKey implements UiEvent {

    @NotNull
    private final String projectId;

    @NotNull
    public final String getProjectId() {
        return this.projectId;
    }

    public ProjectKey(@NotNull String projectId) {

        // A null projectId stops construction: h_2.f runs, then throw null raises
        // NullPointerException.
        if (projectId == null) {
            h_2.f("projectId");
            throw null;
        }

        this.projectId = projectId;
    }
}
