/*
 * Marker interface with no members, implemented here by BooleanEvent.
 */
package app.common.viewmodel;

public interface ValueEvent {
}
