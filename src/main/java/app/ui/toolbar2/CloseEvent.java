/*
 * Stateless UiEvent carried by its single shared INSTANCE.
 */
package app.ui.toolbar2;

import app.common.viewmodel.UiEvent;

public final class CloseEvent
        implements UiEvent {

    public static final CloseEvent INSTANCE = new CloseEvent();
}
