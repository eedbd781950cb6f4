package app.group.state;

import app.common.viewmodel.UiEvent;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.ToolbarViewState;

import com.cydevex.obobApp.R;

import f.n.j_2;
import f.n.k_2;
import f.n.l_2;
import f.s.v;

/**
 * Form state for adding or editing a group. It starts in Add mode with an empty name and merges
 * toolbar and header events into viewState.
 */
public final class GroupFormState {

    public final ToolbarViewState headerState;
    public final k_2<GroupEditMode> modeState;
    public final j_2 isLoading;
    public final j_2 isSaving;
    public final v<UiEvent> viewState;
    public final ToolbarEvents formActions;

    public final String groupCode;
    public final k_2<String> groupNameInput;

    public GroupFormState(String groupCode) {
        this.groupCode = groupCode;
        this.headerState = new ToolbarViewState(new l_2(R.string.manage_groupe), null, 0, null, null, null, null, 126);
        this.modeState = new k_2<>(GroupEditMode.Add);
        this.isLoading = new j_2();
        this.isSaving = new j_2();
        ToolbarEvents toolbarEvents = new ToolbarEvents();
        this.formActions = toolbarEvents;

        v<UiEvent> liveData = new v<>();
        // Events pass through unwrapped; GroupCreationViewModel observes viewState and does its
        // own wrapping.
        liveData.m(toolbarEvents.state, new GroupFormStateForwarder(0, liveData));
        liveData.m(this.headerState.events, new GroupFormStateForwarder(1, liveData));
        this.viewState = liveData;
        this.groupNameInput = new k_2<>("");
    }

    public enum GroupEditMode {
        Add,
        Edit
    }

}
