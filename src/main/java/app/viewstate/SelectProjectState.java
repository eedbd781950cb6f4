/*
 * The event that a tap on the show-all-projects row posts; it carries no data.
 */
package app.viewstate;

import app.common.viewmodel.UiEvent;

public final class SelectProjectState implements UiEvent {
    /**
     * Shared instance; equals is identity, so compare against this one.
     */
    public static final SelectProjectState instance = new SelectProjectState();
}
