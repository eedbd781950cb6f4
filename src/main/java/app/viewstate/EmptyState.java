package app.viewstate;

import app.common.viewmodel.UiEvent;

public final class EmptyState implements UiEvent {
    /**
     * Shared instance; equals is identity, so compare against this one.
     */
    public static final EmptyState instance = new EmptyState();
}
