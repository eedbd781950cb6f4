package app.ui.toolbar;

import app.common.viewmodel.UiEvent;

import f.s.v;

import k.p.c.f_2;

/**
 * Holds one state stream per instance for UiEvent values such as the Close and Back singletons.
 */
public final class ToolbarEvents
{
    public final v<UiEvent> state;

    public ToolbarEvents() {
        this.state = new v<>();
    }

    /**
     * Subclasses carry no data and do not override equals. Use the shared instance, because a
     * newly built Close is a distinct object.
     */
    public abstract static class ToolbarEvent implements UiEvent
    {
        public ToolbarEvent(final f_2 marker) {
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
