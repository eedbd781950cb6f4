/*
 * Exposes a loader's toolbar events unchanged as states, alongside an observable load status and
 * picture URL.
 */
package app.gallery.state;

import app.common.viewmodel.UiEvent;
import app.ui.toolbar.ToolbarCommands;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MediatorLiveData;

public final class LoadViewModel {
    public final ToolbarCommands loader = new ToolbarCommands();
    public final MediatorLiveData<UiEvent> states;
    public final ObservableField<LoadViewModel.LoadStatus> status;
    public final ObservableField<String> pictureUrl;

    public LoadViewModel() {
        this.states = new MediatorLiveData();
        // StateForwarder passes each loader event through without wrapping it in EventWrapper.
        this.states.addSource(this.loader.events, new StateForwarder(this.states));
        // Status starts at SUCCESS. pictureUrl is created without an initial value.
        this.status = new ObservableField(LoadViewModel.LoadStatus.SUCCESS);
        this.pictureUrl = new ObservableField();
    }

    /**
     * Two states; this class itself sets only SUCCESS, at construction.
     */
    public enum LoadStatus {
        LOADING,
        SUCCESS
    }
}
