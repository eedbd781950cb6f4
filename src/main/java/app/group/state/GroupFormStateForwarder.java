package app.group.state;

import app.common.viewmodel.UiEvent;

import f.s.v;
import f.s.y;

/**
 * Posts each UiEvent from either source into the target unchanged. Indexes 0 and 1 act the same;
 * any other index throws on the first change.
 */
public final class GroupFormStateForwarder implements y {

    public final int index;
    public final Object target;

    public GroupFormStateForwarder(int i, Object target) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (index) {
            case 0:
                UiEvent event = (UiEvent) o;
                ((v) target).l(event);
                return;
            case 1:
                UiEvent event_1 = (UiEvent) o;
                ((v) target).l(event_1);
                return;
        }
        throw null;
    }
}
