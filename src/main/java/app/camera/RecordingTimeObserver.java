package app.camera;

import app.camera.viewmodel.CaptureViewModel;

import com.cydevex.obobApp.view.camerax.CameraFragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/** Forwards recording timer values to the view model as timer tick events. */
public final class RecordingTimeObserver<T> implements Observer<Object> {
    public final CameraFragment fragment;

    @Override
    public void onChanged(Object o) {
        // Every delivered value must be a Long, and it must not be null: the unboxing two lines
        // down throws on null.
        Long time = (Long) o;
        MutableLiveData<CaptureViewModel.CaptureEvent> events = fragment.getCaptureViewModel().events;
        long elapsedMillis = time;
        // Each timer value becomes its own TimerTick event.
        events.setValue(new CaptureViewModel.CaptureEvent.TimerTick(elapsedMillis));
    }

    public RecordingTimeObserver(CameraFragment fragment) {
        this.fragment = fragment;
    }
}
