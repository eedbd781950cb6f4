package app.camera;

import app.camera.viewmodel.CaptureViewModel;

import com.cydevex.obobApp.view.camerax.CameraFragment;

import f.s.x;
import f.s.y;

/** Forwards recording timer values to the view model as timer tick events. */
public final class RecordingTimeObserver<T> implements y {
    public final CameraFragment fragment;

    @Override
    public void onChanged(Object o) {
        // Every delivered value must be a Long, and it must not be null: the unboxing two lines
        // down throws on null.
        Long time = (Long) o;
        x<CaptureViewModel.CaptureEvent> events = fragment.getViewModel().events;
        long elapsedMillis = time;
        // Each timer value becomes its own TimerTick event.
        events.l(new CaptureViewModel.CaptureEvent.TimerTick(elapsedMillis));
    }

    public RecordingTimeObserver(CameraFragment fragment) {
        this.fragment = fragment;
    }
}
