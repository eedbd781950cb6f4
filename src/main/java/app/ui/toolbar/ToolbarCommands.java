/*
 * Pairs a MediatorLiveData of UiEvents with an ObservableBoolean. It also defines three
 * ToolbarCommand events, Reset, Open and Dismiss, each used through one shared instance. Both
 * fields are created by the constructor, the mediator with no value and no sources.
 */
package app.ui.toolbar;

import app.common.viewmodel.UiEvent;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToolbarCommands
{
    public final MediatorLiveData<UiEvent> events;
    /**
     * Starts false, the default of a no-argument ObservableBoolean.
     */
    public final ObservableBoolean actions;

    public ToolbarCommands() {
        this.events = new MediatorLiveData<UiEvent>();
        this.actions = new ObservableBoolean();
    }

    /**
     * The only constructor takes a marker that is ignored, so each command passes null.
     */
    public abstract static class ToolbarCommand implements UiEvent
    {
        public ToolbarCommand(final DefaultConstructorMarker marker) {
        }

        public static final class Reset extends ToolbarCommand
        {
            /**
             * Reset, Open and Dismiss each build one instance when the class loads.
             */
            public static final Reset instance;

            static {
                instance = new Reset();
            }

            public Reset() {
                super(null);
            }
        }

        public static final class Open extends ToolbarCommand
        {
            public static final Open instance;

            static {
                instance = new Open();
            }

            public Open() {
                super(null);
            }
        }

        public static final class Dismiss extends ToolbarCommand
        {
            public static final Dismiss instance;

            static {
                instance = new Dismiss();
            }

            public Dismiss() {
                super(null);
            }
        }
    }
}
