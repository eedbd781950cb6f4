/*
 * Relays each photo save time to the camera fragment's capture view model, where it is sent as a
 * PhotoSavedTime event on that model's events LiveData.
 */
package app.camera;

import app.camera.viewmodel.CaptureViewModel;

import com.cydevex.obobApp.view.camerax.CameraFragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/** Forwards saved photo times to the view model as saved time events. */
public final class PhotoSavedTimeObserver implements Observer<Object> {
    public final CameraFragment fragment;

    /**
     * LiveData calls observers on the main thread, which is the thread the setValue below
     * requires.
     */
    @Override
    public void onChanged(Object value) {
        // Every delivered value must be a Long, and it must not be null: the unboxing two lines
        // down throws on null.
        Long time = (Long) value;
        // The view model is looked up through the fragment on every change rather than held by
        // this observer.
        MutableLiveData<CaptureViewModel.CaptureEvent> events = fragment.getCaptureViewModel().events;
        long createdAtMillis = time;
        // Each saved time becomes its own PhotoSavedTime event.
        events.setValue(new CaptureViewModel.CaptureEvent.PhotoSavedTime(createdAtMillis));
    }

    public PhotoSavedTimeObserver(CameraFragment fragment) {
        this.fragment = fragment;
    }
}
