/*
 * Keeps the state of the group details screen: the toolbar and list state, the toolbar event
 * source, the loaded group, a badge code and an editing flag. viewState.state and events.state are
 * both forwarded into the single output LiveData by Forwarding observers, so a consumer such as a
 * view model needs to observe only one stream. The class extends BaseObservable, so a property
 * change can be announced to data binding with notifyPropertyChanged.
 */
package app.ui.groupdetails;

import app.model.group.Group;
import app.common.viewmodel.UiEvent;
import app.recyclerview.ItemListViewModel;
import app.ui.toolbar.SearchableListState;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.ToolbarViewState;

import com.cydevex.obobApp.R;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class GroupDetailsStore extends androidx.databinding.BaseObservable {

    public final SearchableListState viewState;
    public final ToolbarEvents events;
    public final ObservableField<Group>  group;
    public final MediatorLiveData<UiEvent>   output;
    public final ObservableField<String> badgeCode;
    /**
     * Starts false; the owning view model flips it on each edit-icon press.
     */
    public boolean editing;

    public GroupDetailsStore() {

        // The toolbar starts with the edit icon as its main action and a visible share icon as its
        // secondary one.
        ToolbarViewState toolbar = new ToolbarViewState(new ObservableInt(R.string.show_group_members), null,
                R.drawable.edit, new ObservableBoolean(true),
                new ObservableInt(R.mipmap.share), new ObservableBoolean(true),
                null, 66);


        ItemListViewModel listViewState = new ItemListViewModel(false);

        this.viewState = new SearchableListState(toolbar, listViewState);
        this.events = new ToolbarEvents();
        this.group = new ObservableField<>();

        // both event sources are forwarded into the single output
        this.output = new MediatorLiveData<>();
        // Index 0 and index 1 select identical cases, so events from either source reach output
        // unchanged and in arrival order.
        this.output.addSource(viewState.state, new Forwarding(0,this.output));
        this.output.addSource(events.state, new Forwarding(1,this.output));

        this.badgeCode = new ObservableField<>();
    }

    /**
     * index selects the case in onChanged, and target must be the MediatorLiveData to write to. An
     * index other than 0 or 1 reaches throw null, which in Java throws a NullPointerException.
     */
    static final class Forwarding implements Observer {


        private final int index;
        private final Object target;

        Forwarding(final int index, final Object target) {
            this.index = index;
            this.target = target;
        }

        @Override public void  onChanged(final Object event) {
            switch (index) {
                case 0: {
                    final MediatorLiveData<Object> result = (MediatorLiveData<Object>) target;
                    result.setValue(event);
                    break;
                }
                case 1: {
                    final MediatorLiveData<Object> result = (MediatorLiveData<Object>) target;
                    result.setValue(event);
                    break;
                }
                default:
                    throw null;

            }
        }
    }

    /**
     * Carries no data; its type alone identifies the event.
     */
    public final static class ShareGroupEvent implements UiEvent{
        
    }

}
