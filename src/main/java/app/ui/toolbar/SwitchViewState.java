/*
 * Holds one toggle's integer title and its on/off flag, and exposes its own LiveData of wrapped
 * UiEvents through getEvent. Equality, hashing and toString look only at title and isTurnedOn, so
 * two instances with equal fields compare equal even though each has its own liveData.
 */
package app.ui.toolbar;

import androidx.lifecycle.LiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchViewState implements EventSource<EventWrapper<UiEvent>>
{
    /**
     * Created fresh by each constructor and left out of equals, hashCode and toString.
     */
    public final MutableLiveData<EventWrapper<UiEvent>> liveData;
    public final int title;
    public final ObservableBoolean isTurnedOn;

    @Override
    public LiveData getEvent() {
        return this.liveData;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference is equal at once. Null or any other type gives false.
        if (this != o) {
            if (o instanceof SwitchViewState) {
                final SwitchViewState switchViewState = (SwitchViewState)o;
                // isTurnedOn is compared through its own equals, not by the boolean it holds.
                if (this.title != switchViewState.title || !Intrinsics.areEqual(this.isTurnedOn, switchViewState.isTurnedOn)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int title = this.title;
        final ObservableBoolean isTurnedOn = this.isTurnedOn;
        int hashCode;
        if (isTurnedOn != null) {
            hashCode = isTurnedOn.hashCode();
        }
        else {
            hashCode = 0;
        }
        // For title 2 and a flag hash of 100, the result is 2 * 31 + 100 = 162.
        return title * 31 + hashCode;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("SwitchViewState(title=");
        builder.append(this.title);
        builder.append(", isTurnedOn=");
        builder.append(this.isTurnedOn);
        builder.append(")");
        return builder.toString();
    }

    // Bit 2 of the mask replaces the switch state with a default "off" one.
    public SwitchViewState(final int title, final ObservableBoolean isTurnedOn, final int mask) {
        // With bit 2 clear, a null isTurnedOn throws. With it set, the argument is ignored, so mask =
        // 2 always gets a new off switch.
        ObservableBoolean turnedOn = isTurnedOn;
        if ((mask & 0x2) != 0x0) {
            turnedOn = new ObservableBoolean(false);
        }
        if (turnedOn != null) {
            this.title = title;
            this.isTurnedOn = turnedOn;
            this.liveData = new MutableLiveData<>();
            return;
        }
        // Reached only when bit 0x2 is clear and a null isTurnedOn was passed.
        Intrinsics.throwNpe("isTurnedOn");
        throw null;
    }

    /**
     * A UiEvent marker used through its single shared instance.
     */
    public static final class SwitchTapped implements UiEvent
    {
        public static final SwitchTapped instance;

        static {
            instance = new SwitchTapped();
        }
    }
}
