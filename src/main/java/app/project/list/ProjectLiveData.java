/*
 * Relays every event from a ToolbarCommands instance into a MediatorLiveData returned by
 * getLiveData. ProjectObserver copies each value across unchanged. ProjectFlag is a separate
 * UiEvent that carries an optional Boolean, which is null when it is built with the no-argument
 * constructor.
 */
package app.project.list;

import app.common.viewmodel.UiEvent;
import app.ui.toolbar.ToolbarCommands;

import androidx.lifecycle.MediatorLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProjectLiveData {

    /**
     * Field initializers run before the constructor body, so dataSource is already set when the
     * constructor adds its events as a source.
     */
    public final ToolbarCommands dataSource = new ToolbarCommands();

    @NotNull
    private final MediatorLiveData<UiEvent> liveData;

    @NotNull
    public final MediatorLiveData<UiEvent> getLiveData() {
        return this.liveData;
    }

    /**
     * ProjectObserver needs a reference to merged, so merged is built and wired before it is stored in
     * liveData.
     */
    public ProjectLiveData() {
        MediatorLiveData<UiEvent> merged = new MediatorLiveData<>();
        merged.addSource(this.dataSource.events, new ProjectObserver(merged));

        this.liveData = merged;
    }


    public static final class ProjectFlag implements UiEvent {

        @Nullable
        private final Boolean flag;

        @Nullable
        public final Boolean getFlag() {
            return this.flag;
        }

        public ProjectFlag(@Nullable Boolean flag) {
            this.flag = flag;
        }

        public ProjectFlag() {
            this(null);
        }
    }
}
