/*
 * Immutable value event holding one boolean fixed at construction.
 */
package app.common.viewmodel;

public final class BooleanEvent implements ValueEvent {
  public final boolean value;

  public BooleanEvent(boolean value) {
    this.value = value;
  }
}
