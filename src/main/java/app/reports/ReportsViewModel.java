/*
 * Holds the state of the report screen: observable comment text, flags for selection, map,
 * satellite and creation, the photo rows, and an events stream for the view. Toolbar state from
 * ToolbarEvents passes through ReportsObserver, which either starts saving the report or wraps the
 * event for events. ReportCreated is the event type that carries a report's url.
 */
package app.reports;

import android.app.Application;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.recyclerview.RecyclerViewItem;
import app.ui.toolbar.ToolbarEvents;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReportsViewModel extends AndroidViewModel {

    @NotNull
    public final ObservableField<String> comment;

    @NotNull
    public final ObservableBoolean isSelecting;

    @NotNull
    public final ObservableBoolean addMap;

    @NotNull
    public final ObservableBoolean addSatellite;

    @NotNull
    public final ObservableField<List<RecyclerViewItem>> photos;

    @NotNull
    public final ToolbarEvents toolbarEvents;

    @NotNull
    public final ObservableBoolean isCreating;

    @NotNull
    public final MediatorLiveData<EventWrapper<UiEvent>> events;
    /**
     * Plain fields with no initializer, so isProject is false and projectId is null until they are
     * assigned from outside.
     */
    public boolean isProject;

    public String projectId;

    @NotNull
    public final ObservableField<String> getComment() {
        return this.comment;
    }

    @NotNull
    public final ObservableBoolean isSelecting() {
        return this.isSelecting;
    }
    @NotNull

    public final ObservableBoolean getAddSatellite() {
        return this.addSatellite;
    }

    @NotNull
    public final ObservableField<List<RecyclerViewItem>> getPhotos() {
        return this.photos;
    }

    @NotNull
    public final MediatorLiveData<EventWrapper<UiEvent>> getEvents() {
        return this.events;
    }
    /**
     * Event holding the url of a report, read through getUrl.
     */
    public final static class ReportCreated implements UiEvent {

        @NotNull
        private final String url;

        @NotNull
        public final String getUrl() {
            return this.url;
        }

        public ReportCreated(@NotNull String url) {

            this.url = url;
        }
    }

    public ReportsViewModel(@NotNull Application app) {
        super(app);

        // Java requires super(app) to come first, so this null check runs only after
        // AndroidViewModel has received app.
        if (app == null) {
            Intrinsics.throwNpe("app");
            throw null;
        }

        // Starts with an empty comment, every flag false and photos set to an empty list.
        this.comment = new ObservableField<>("");
        this.isSelecting = new ObservableBoolean(false);
        this.addMap = new ObservableBoolean(false);
        this.addSatellite = new ObservableBoolean(false);
        this.photos = new ObservableField<>(EmptyList.INSTANCE);
        this.toolbarEvents = new ToolbarEvents();
        this.isCreating = new ObservableBoolean(false);

        this.events = new MediatorLiveData<>();

        // MediatorLiveData observes toolbarEvents.state only while events itself has an active
        // observer, so nothing is forwarded before the view subscribes.
        this.events.addSource(this.toolbarEvents.state, new ReportsObserver(this.events, this));
    }
}
