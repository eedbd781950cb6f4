/*
 * Holds a MediatorLiveData of UiEvents named state, empty on construction. It also defines two
 * ToolbarEvent markers, Close and Back, each used through one shared instance.
 */
package app.ui.toolbar;

import app.common.viewmodel.UiEvent;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToolbarEvents
{
    public final MediatorLiveData<UiEvent> state;

    public ToolbarEvents() {
        this.state = new MediatorLiveData<>();
    }

    /**
     * The only constructor takes a marker that is ignored. Close and Back pass null.
     */
    public abstract static class ToolbarEvent implements UiEvent
    {
        public ToolbarEvent(final DefaultConstructorMarker marker) {
        }

        public static final class Close extends ToolbarEvent
        {
            public static final Close instance;

            static {
                instance = new Close();
            }

            public Close() {
                super(null);
            }
        }

        public static final class Back extends ToolbarEvent
        {
            public static final Back instance;

            static {
                instance = new Back();
            }

            public Back() {
                super(null);
            }
        }
    }
}
