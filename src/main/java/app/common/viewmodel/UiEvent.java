package app.common.viewmodel;

/**
 * Marker interface of every event the screens and their view states send.
 */
public interface UiEvent {
}
