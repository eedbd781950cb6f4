/*
 * UiEvent with no fields; its instances carry no data beyond their type.
 */
package app.project.list;

import app.common.viewmodel.UiEvent;

import org.jetbrains.annotations.NotNull;

public final class ProjectRef implements UiEvent {
    public ProjectRef(@NotNull String projectId) {
    }
}
