package app.ui.toolbar;

import app.common.viewmodel.UiEvent;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Casts each value to UiEvent and posts it to target, which must be a MediatorLiveData. Any index other than 0 or
 * 1 throws on the first value.
 */
public final class Forwarder implements Observer
{
    public final int index;
    public final Object target;

    public Forwarder(final int index, final Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        if (this.index != 0) {
            if (this.index != 1) {
                throw null;
            }
            final UiEvent event = (UiEvent)value;
            ((MediatorLiveData)this.target).setValue(event);
        }
        else {
            final UiEvent event = (UiEvent)value;
            ((MediatorLiveData)this.target).setValue(event);
        }
    }
}
