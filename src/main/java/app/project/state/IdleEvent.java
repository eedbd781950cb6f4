/*
 * A UI event with no data, shared through one INSTANCE.
 */
package app.project.state;

import app.common.viewmodel.UiEvent;

public final class IdleEvent implements UiEvent {
    public static final IdleEvent INSTANCE = new IdleEvent();
}
