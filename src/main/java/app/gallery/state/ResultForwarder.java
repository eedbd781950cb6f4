package app.gallery.state;

import app.common.viewmodel.EventWrapper;

import f.s.v;
import f.s.y;

/**
 * Already-wrapped events are posted to target unchanged. A value that is not an EventWrapper fails
 * the cast.
 */
public final class ResultForwarder implements y {
    public final v target;

    @Override
    public void onChanged(Object value) {
        EventWrapper it = (EventWrapper) value;
        v forwardTo = this.target;
        forwardTo.l(it);
    }

    public ResultForwarder(v target) {
        this.target = target;
    }
}
