/*
 * A marker UI event with no fields, so every post can share one instance.
 */
package app.viewstate.projectsheader;

import app.common.viewmodel.UiEvent;

public final class NewProjectState implements UiEvent {
    /**
     * Shared instance; equals is identity, so reuse this one.
     */
    public static final NewProjectState instance = new NewProjectState();
}
