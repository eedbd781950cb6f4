package app.gallery.state;

import app.common.viewmodel.UiEvent;
import app.ui.toolbar.ToolbarCommands;

import f.n.k_2;
import f.s.v;

public final class LoadViewModel {
    public final ToolbarCommands loader = new ToolbarCommands();
    public final v<UiEvent> states;
    public final k_2<LoadViewModel.LoadStatus> status;
    public final k_2<String> errorMessage;

    public LoadViewModel() {
        this.states = new v();
        // Every loader event is relayed to states unchanged.
        this.states.m(this.loader.events, new StateForwarder(this.states));
        // Status starts at SUCCESS. errorMessage is created without an initial value.
        this.status = new k_2(LoadViewModel.LoadStatus.SUCCESS);
        this.errorMessage = new k_2();
    }

    public enum LoadStatus {
        LOADING,
        SUCCESS
    }
}
