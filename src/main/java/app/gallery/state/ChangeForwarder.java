package app.gallery.state;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;

import f.s.v;
import f.s.y;

import k.p.c.h_2;

/**
 * Kinds 0 and 1 behave the same: the value must be a UiEvent, and it is wrapped and posted to
 * target, which must be a v. Any other kind throws a NullPointerException on the first change.
 */
public final class ChangeForwarder implements y {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                UiEvent it = (UiEvent) value;
                v forwardTo = (v) this.target;
                h_2.b(it, "it");
                forwardTo.l(new EventWrapper(it));
                break;
            case 1:
                it = (UiEvent) value;
                forwardTo = (v) this.target;
                h_2.b(it, "it");
                forwardTo.l(new EventWrapper(it));
                break;
            default:
                throw null;
        }

    }

    public ChangeForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
