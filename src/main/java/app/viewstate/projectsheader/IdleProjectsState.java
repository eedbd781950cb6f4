package app.viewstate.projectsheader;

import app.common.viewmodel.UiEvent;

public final class IdleProjectsState implements UiEvent {
    /**
     * Shared instance; equals is identity, so reuse this one.
     */
    public static final IdleProjectsState instance = new IdleProjectsState();
}
