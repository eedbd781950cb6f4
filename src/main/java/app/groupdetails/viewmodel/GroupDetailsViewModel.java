/*
 * Backs the group details screen: it loads a group, lets its name be edited, and saves it. Actions
 * posted to input reach onChanged, which drives keyboard visibility or marks the list as loading
 * and launches LoadGroupCoroutine. GroupDetailsStore merges its toolbar and list events into one
 * stream, and onStoreEvent consumes it. There, typed text renames the current group, the edit icon
 * toggles editing mode, Close saves a non-blank name through SyncGroupCoroutine, and Back becomes
 * BackEvent. Every other event is forwarded to output.
 */
package app.groupdetails.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.IntEvent;
import app.common.viewmodel.UiEvent;
import app.common.viewmodel.ValueEvent;
import app.model.group.Group;
import app.recyclerview.ItemListViewModel;
import app.ui.groupdetails.GroupDetailsStore;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.SearchableListState;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.BackEvent;
import app.ui.toolbar2.SettingsEvent;

import com.cydevex.obobApp.R;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class GroupDetailsViewModel extends AndroidViewModel implements Observer<Object> {

    /**
     * Holds the loaded group, the editing flag and the screen state that this view model reads and
     * changes.
     */
    public final GroupDetailsStore details;
    public final MutableLiveData<ValueEvent> input;
    public final MediatorLiveData<UiEvent> output;

    public GroupDetailsViewModel(Application application) {
        super(application);

        this.details = new GroupDetailsStore();
        this.input = new MutableLiveData<>();
        this.output = new MediatorLiveData<>();

        // All store events pass through onStoreEvent, so output only sees what that method
        // forwards or creates.
        this.output.addSource(details.output, new Observer<UiEvent>() {
            @Override
            public void onChanged(UiEvent o) {
                onStoreEvent(o);
            }
        });

        // This registration is paired with input.removeObserver(this) in onCleared.
        input.observeForever(this);
    }


    /**
     * Text and Close events do nothing while no group has been set on details.group.
     */
    private void onStoreEvent(final UiEvent event) {
        if (event instanceof SearchableListState.TextMessage) {
            // The typed name is put on the current group, which Close then saves
            final Group group = details.group.get();
            if (group != null) {
                group.setName(((SearchableListState.TextMessage) event).text.toString());
            }
        }else if(event instanceof SettingsEvent){
            // Each edit-icon press flips the mode: the first press sets editing to true and hides
            // the share icon, and the second restores both.
            details.editing = !details.editing;
            // The share icon is hidden while the name is edited
            details.viewState.toolbar.iconSecondaryVisibility.set(!details.editing);
            // notify data binding of the changed property
            details.notifyPropertyChanged(2);
        }else if(event instanceof ToolbarEvents.ToolbarEvent.Close){
            final Group group = details.group.get();
            if (group != null) {
                // isBlank is true for empty or whitespace-only names, so a name of "  " shows the
                // group_name_error message instead of saving.
                if (!StringsKt.isBlank(group.getName())) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new SyncGroupCoroutine(group, this));
                }else {
                    output.setValue(new IntEvent(R.string.group_name_error));
                }
            }
        }else if(event instanceof ToolbarEvents.ToolbarEvent.Back){
            // The toolbar's Back event is turned into the shared BackEvent singleton that
            // observers of output handle.
            output.setValue(BackEvent.INSTANCE);
        }else{
            output.setValue(event);
        }
    }

    @Override
    public void onChanged(Object o) {
        // Values that are neither a BooleanEvent nor a LoadGroupAction are ignored.
        ValueEvent action = (ValueEvent) o;

        if (action instanceof BooleanEvent) {
            this.details.viewState.keyboardVisible.set(((BooleanEvent)action).value);
        } else if (action instanceof GroupDetailsViewModel.GroupDetailsAction.LoadGroupAction) {
            String groupCode = ((GroupDetailsAction.LoadGroupAction)action).groupCode;
            this.details.viewState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new LoadGroupCoroutine(this, groupCode));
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
    public abstract static class GroupDetailsAction implements ValueEvent {

        private GroupDetailsAction(){
        }

        public static final class LoadGroupAction extends GroupDetailsViewModel.GroupDetailsAction {

            public final String groupCode;

            public LoadGroupAction(String groupCode) {
                super();
                this.groupCode = groupCode;
            }
        }
    }
    }
