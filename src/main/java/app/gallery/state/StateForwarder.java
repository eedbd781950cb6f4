package app.gallery.state;

import app.common.viewmodel.UiEvent;

import f.s.v;
import f.s.y;

/**
 * Each value is posted to target unchanged. A value that is not a UiEvent fails the cast.
 */
public final class StateForwarder implements y {
    public final v target;

    @Override
    public void onChanged(Object value) {
        v forwardTo = this.target;
        UiEvent event = (UiEvent) value;
        forwardTo.l(event);
    }

    public StateForwarder(v target) {
        this.target = target;
    }
}
