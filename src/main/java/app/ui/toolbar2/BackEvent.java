/*
 * Stateless UiEvent; emitters reuse the shared INSTANCE instead of creating new objects.
 */
package app.ui.toolbar2;

import app.common.viewmodel.UiEvent;

public final class BackEvent
        implements UiEvent {

    public static final BackEvent INSTANCE = new BackEvent();
}
