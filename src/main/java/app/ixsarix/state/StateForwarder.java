package app.ixsarix.state;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;

import f.s.v;
import f.s.x;
import f.s.y;

import k.p.c.h_2;

/**
 * Re-emits each value from either merged source into the target, wrapped in a new EventWrapper.
 * Indexes 0 and 1 behave the same and only tell the sources apart; any other index throws on the
 * first change.
 */
public final class StateForwarder implements y {

    public final int index;
    public final Object target;

    public StateForwarder(int i, Object target) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (index) {
            case 0:
                UiEvent event = (UiEvent) o;
                x liveData = (v) target;
                h_2.b(event, "it");
                liveData.l(new EventWrapper(event));
                return;
            case 1:
                UiEvent event_1 = (UiEvent) o;
                x liveData_1 = (v) target;
                h_2.b(event_1, "it");
                liveData_1.l(new EventWrapper(event_1));
                return;
        }
        throw null;
    }
}
