/*
 * Contract for types that expose their events as LiveData.
 */
package app.common.viewmodel;

import androidx.lifecycle.LiveData;

public interface EventSource<Event> {
  LiveData<Event> getEvent();
}
