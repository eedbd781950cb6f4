/*
 * UI event with no payload, exposed as one shared instance.
 */
package app.common.viewmodel;

public final class UnitEvent implements UiEvent {

  public static final UnitEvent INSTANCE = new UnitEvent();
}
