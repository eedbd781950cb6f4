/*
 * UI event holding one int value fixed at construction.
 */
package app.common.viewmodel;

public final class IntEvent implements UiEvent {
  public final int value;

  public IntEvent(int value) {
    this.value = value;
  }
}
