/*
 * Collects which users and groups are selected to be added to a project, and starts the load and
 * save work. Actions posted to input reach onChanged, where a load action shows the loading state
 * and launches LoadMembersCoroutine, and a BooleanEvent drives keyboard visibility. List and
 * toolbar events from viewState.state pass through onStateEvent instead. There, user ids and group
 * codes are toggled in selectedIds, the save icon launches SaveMembersCoroutine, and search text
 * rebuilds the list from members. Every other event is forwarded unchanged to output.
 */
package app.addmembers.viewmodel;

import android.app.Application;

import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.UiEvent;
import app.common.viewmodel.ValueEvent;
import app.group.item.GroupCodeEvent;
import app.members.mapping.MemberItemMapper;
import app.members.state.MemberItemViewState;
import app.model.group.Group;
import app.model.project.Project;
import app.recyclerview.ItemListViewModel;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.SearchableListState;
import app.ui.toolbar2.SettingsEvent;
import app.ui.toolbar2.ToolbarViewState;

import com.cydevex.obobApp.R;
import com.parse.ParseUser;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The raw Observer is registered on input, so onChanged receives every ValueEvent posted there.
 */
public final class AddMembersViewModel extends AndroidViewModel implements Observer {

    public final SearchableListState viewState;
    /**
     * The screen posts actions here; this view model is their only handler in the code shown.
     */
    public final MutableLiveData<ValueEvent> input;
    /**
     * Receives only the state events that onStateEvent does not handle itself, so observers never
     * see selection toggles.
     */
    public final MediatorLiveData<UiEvent> output;
    /**
     * first holds the selected user ids and second holds the selected group codes. Both start as empty
     * lists and are changed only by selection events.
     */
    public final Pair<List<String>, List<String>> selectedIds;
    public final MemberItemMapper memberMapper;
    /**
     * This stays null until something assigns it, and while it is null a TextMessage is not used
     * to rebuild the list.
     */
    public Pair<? extends Set<? extends ParseUser>, ? extends List<Group>> members;
    public Project project;

    public AddMembersViewModel(Application app) {
        super(app);

        // the toolbar icon saves the selection
        this.viewState = new SearchableListState(new ToolbarViewState(new ObservableInt(R.string.add_project_members),
                null, R.drawable.ic_save,
                new ObservableBoolean(true),null, null,
                null, 114),new ItemListViewModel(false));

        this.input = new MutableLiveData<ValueEvent>();
        this.output = new MediatorLiveData<UiEvent>();
        // Routing viewState.state through onStateEvent lets selection and save events be handled
        // here before anything reaches output.
        this.output.addSource(viewState.state, new Observer() {
            @Override
            public void onChanged(Object o) {
                onStateEvent((UiEvent) o);
            }
        });

        // These are mutable ArrayLists because onStateEvent adds and removes ids in place.
        this.selectedIds = new Pair<List<String>, List<String>>(new ArrayList<>(), new ArrayList<>());
        this.memberMapper = new MemberItemMapper();
        // This registration is paired with input.removeObserver(this) in onCleared.
        this.input.observeForever(this);
    }

    /**
     * Each selection event toggles its id: tapping user "u1" once adds it to first, and tapping it
     * again removes it. An id is added only when absent, so neither list ever holds duplicates.
     */
    private void onStateEvent(UiEvent event) {
        if (event instanceof GroupCodeEvent) {
            if (selectedIds.getSecond().contains(((GroupCodeEvent)event).code)) {
                selectedIds.getSecond().remove(((GroupCodeEvent)event).code);
            } else {
                selectedIds.getSecond().add(((GroupCodeEvent)event).code);
            }
        } else if (event instanceof MemberItemViewState.UserIdItem) {
            if (selectedIds.getFirst().contains(((MemberItemViewState.UserIdItem)event).userId)) {
                selectedIds.getFirst().remove(((MemberItemViewState.UserIdItem)event).userId);
            } else {
                selectedIds.getFirst().add(((MemberItemViewState.UserIdItem)event).userId);
            }
        } else if (event instanceof SettingsEvent) {
            // The save runs in viewModelScope, so it is cancelled if the view model is cleared,
            // and its failures go to the shared exception handler.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new SaveMembersCoroutine(this));
        } else if (event instanceof SearchableListState.TextMessage && members != null){
            // TextMessage rebuilds the list items from whatever members currently holds, once loaded.
            viewState.listViewState.submitItems(memberMapper.toListItems(members));
        } else
            output.setValue(event);
    }

    @Override
    public void onChanged(Object o) {
        // Values that are neither a BooleanEvent nor a LoadProjectAction match no branch and are
        // ignored.
        ValueEvent action = (ValueEvent) o;

        if (action instanceof BooleanEvent) {
            viewState.keyboardVisible.set(((BooleanEvent) action).value);
        } else if (action instanceof AddMembersAction.LoadProjectAction) {
            final String projectId = ((AddMembersAction.LoadProjectAction) action).projectId;
            // The loading state is set before the coroutine starts, so the list shows it while the
            // members load.
            viewState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new LoadMembersCoroutine(this, projectId));
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // observeForever has no lifecycle owner, so the observer stays registered until it is
        // removed here.
        this.input.removeObserver(this);
    }

    /**
     * The private constructor keeps every action subtype nested in this class.
     */
    public abstract static class AddMembersAction implements ValueEvent {

        private AddMembersAction() {
        }

        public final static class LoadProjectAction extends AddMembersAction {

            public final String projectId;

            public LoadProjectAction(String projectId) {
                this.projectId = projectId;
            }
        }
    }

}
