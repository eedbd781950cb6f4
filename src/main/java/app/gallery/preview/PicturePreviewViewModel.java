package app.gallery.preview;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelKt;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.gallery.state.LoadViewModel;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.ToolbarCommands;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds the picture URL for the preview. It handles toolbar Reset and Dismiss itself and passes
 * every other state holder event on to events.
 */
public final class PicturePreviewViewModel extends AndroidViewModel implements androidx.lifecycle.Observer<UiEvent> {
    public final MediatorLiveData<EventWrapper<UiEvent>> events;
    public final LoadViewModel stateHolder;

    /**
     * Passes each state holder event to the outer onChanged. A null event throws.
     */
    public final class ForwardingObserver<T> implements androidx.lifecycle.Observer<Object> {
        public ForwardingObserver() {
        }

        @Override
        public final void onChanged(Object value) {
            UiEvent uiEvent = (UiEvent) value;
            Intrinsics.checkExpressionValueIsNotNull(uiEvent, "it");
            PicturePreviewViewModel.this.onChanged(uiEvent);
        }
    }

    public PicturePreviewViewModel(Application application, String url) {
        super(application);
        if (application == null) {
            Intrinsics.throwNpe("application");
            throw null;
        } else if (url != null) {
            MediatorLiveData<EventWrapper<UiEvent>> eventsLiveData = new MediatorLiveData<>();
            LoadViewModel loadViewModel = new LoadViewModel();
            // The URL lives in stateHolder.pictureUrl; the Dismiss branch and the remove handler
            // read it back from there.
            loadViewModel.pictureUrl.set(url);
            this.stateHolder = loadViewModel;
            // MediatorLiveData observes its sources only while it has an active observer, so
            // state holder events are handled only while events is observed.
            eventsLiveData.addSource(loadViewModel.states, new ForwardingObserver());
            this.events = eventsLiveData;
        } else {
            Intrinsics.throwNpe("url");
            throw null;
        }
    }

    public static final class ItemsEvent implements UiEvent {
        public final String[] items;

        public ItemsEvent(String[] items) {
            if (items != null) {
                this.items = items;
            } else {
                Intrinsics.throwNpe("items");
                throw null;
            }
        }
    }

    @Override
    public void onChanged(UiEvent uiEvent) {
        if (uiEvent == null) {
            Intrinsics.throwNpe("event");
            throw null;
        } else if (uiEvent instanceof ToolbarCommands.ToolbarCommand.Reset) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new ReportPictureCoroutine(this));
        } else if (uiEvent instanceof ToolbarCommands.ToolbarCommand.Dismiss) {
            String url = this.stateHolder.pictureUrl.get();
            if (url != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new SharePictureCoroutine(url, this));
            }
        } else {
            this.events.setValue(new EventWrapper<>(uiEvent));
        }
    }
}
