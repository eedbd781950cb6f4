/*
 * Event that carries whether the projects list is expanded.
 */
package app.viewstate.projectsheader;

import app.common.viewmodel.UiEvent;

public final class ProjectsExpandedState implements UiEvent {
    public final boolean expanded;

    public ProjectsExpandedState(boolean expanded) {
        this.expanded = expanded;
    }

}
