/*
 * Holds a payload meant to be consumed once; equals and hashCode use only the payload and ignore
 * the handled flag.
 */
package app.common.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class EventWrapper<T> implements UiEvent {
  public boolean handled;
  public final T data;

  public EventWrapper(T data) {
    this.data = data;
  }

  /**
   * Returns the payload on the first call and null on every later call, so a null payload looks
   * the same as an already handled one.
   */
  public final T getContentIfNotHandled() {
    if (handled) {
      return null;
    }
    handled = true;
    return this.data;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof EventWrapper && Intrinsics.areEqual(this.data, ((EventWrapper)o).data)) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return "EventWrapper(data=" + this.data + ')';
  }

  @Override
  public int hashCode() {
    T data = this.data;
    if (data != null) {
      return data.hashCode();
    }
    return 0;
  }
}
