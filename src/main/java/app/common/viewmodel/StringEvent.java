/*
 * UI event holding one message string fixed at construction.
 */
package app.common.viewmodel;

public final class StringEvent implements UiEvent {
  public final String message;

  public StringEvent(String message) {
    this.message = message;
  }
}
