package app.group.state;

import app.common.viewmodel.UiEvent;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.ToolbarViewState;

import com.cydevex.obobApp.R;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MediatorLiveData;

/**
 * Form state for adding or editing a group. It starts in Add mode with an empty name and merges
 * toolbar and header events into events.
 */
public final class GroupFormState {

    public final ToolbarViewState headerState;
    public final ObservableField<GroupEditMode> modeState;
    public final ObservableBoolean isLoading;
    public final ObservableBoolean isSaving;
    /** Whether the soft keyboard is open over the form. */
    public final ObservableBoolean keyboardVisible = new ObservableBoolean();
    public final MediatorLiveData<UiEvent> events;
    public final ToolbarEvents formActions;

    public final String groupCode;
    public final ObservableField<String> groupNameInput;

    public GroupFormState(String groupCode) {
        this.groupCode = groupCode;
        this.headerState = new ToolbarViewState(new ObservableInt(R.string.manage_groupe), null, 0, null, null, null, null, 126);
        this.modeState = new ObservableField<>(GroupEditMode.Add);
        this.isLoading = new ObservableBoolean();
        this.isSaving = new ObservableBoolean();
        ToolbarEvents toolbarEvents = new ToolbarEvents();
        this.formActions = toolbarEvents;

        MediatorLiveData<UiEvent> liveData = new MediatorLiveData<>();
        // Events pass through unwrapped; GroupCreationViewModel observes events and does its
        // own wrapping.
        liveData.addSource(toolbarEvents.state, new GroupFormStateForwarder(0, liveData));
        liveData.addSource(this.headerState.events, new GroupFormStateForwarder(1, liveData));
        this.events = liveData;
        this.groupNameInput = new ObservableField<>("");
    }

    public enum GroupEditMode {
        Add,
        Edit
    }

}
