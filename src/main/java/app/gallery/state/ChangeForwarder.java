package app.gallery.state;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 and 1 behave the same: the value must be a UiEvent, and it is wrapped and posted to
 * target, which must be a MediatorLiveData. Any other kind throws a NullPointerException on the first change.
 */
public final class ChangeForwarder implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                UiEvent it = (UiEvent) value;
                MediatorLiveData forwardTo = (MediatorLiveData) this.target;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                forwardTo.setValue(new EventWrapper(it));
                break;
            case 1:
                it = (UiEvent) value;
                forwardTo = (MediatorLiveData) this.target;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                forwardTo.setValue(new EventWrapper(it));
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
