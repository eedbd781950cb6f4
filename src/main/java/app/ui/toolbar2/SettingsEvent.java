/*
 * UiEvent with no fields, used only through its shared INSTANCE.
 */
package app.ui.toolbar2;

import app.common.viewmodel.UiEvent;

public final class SettingsEvent
        implements UiEvent {

    public static final SettingsEvent INSTANCE = new SettingsEvent();
}
