/*
 * UiEvent carrying the id of one project, fixed at construction and read through getProjectId.
 */
package app.project.list;

import app.common.viewmodel.UiEvent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProjectKey implements UiEvent {

    /**
     * The field is final and assigned only after the null check, so every instance holds a
     * non-null id.
     */
    @NotNull
    private final String projectId;

    @NotNull
    public final String getProjectId() {
        return this.projectId;
    }

    public ProjectKey(@NotNull String projectId) {

        // A null projectId stops construction: Intrinsics.throwNpe runs, then throw null raises
        // NullPointerException.
        if (projectId == null) {
            Intrinsics.throwNpe("projectId");
            throw null;
        }

        this.projectId = projectId;
    }
}
