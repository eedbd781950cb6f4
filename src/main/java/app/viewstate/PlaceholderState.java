/*
 * Empty class with no members or behavior.
 */
package app.viewstate;

public final class PlaceholderState {
}
