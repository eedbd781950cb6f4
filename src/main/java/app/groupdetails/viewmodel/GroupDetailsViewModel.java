package app.groupdetails.viewmodel;

import android.app.Application;

import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.IntEvent;
import app.common.viewmodel.UiEvent;
import app.common.viewmodel.ValueEvent;
import app.model.group.Group;
import app.recyclerview.ItemListViewModel;
import app.ui.groupdetails.GroupDetailsStore;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.GalleryContent;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.BackEvent;
import app.ui.toolbar2.SettingsEvent;

import b.h.a.c.u.z;

import com.cydevex.obobApp.R;

import e.a.b.a.j_2;

import f.s.b_2;
import f.s.v;
import f.s.x;
import f.s.y;

import k.u.d_2;

/**
 * Drives the group details screen. It takes actions from input, turns events from the store's
 * output into screen events, and starts coroutines to load and sync the group.
 */
public final class GroupDetailsViewModel extends b_2 implements y {

    public final GroupDetailsStore details;
    public final x<ValueEvent> input;
    public final v<UiEvent> output;

    public GroupDetailsViewModel(Application application) {
        super(application);

        this.details = new GroupDetailsStore();
        this.input = new x<>();
        this.output = new v<>();

        this.output.m(details.output, new y() {
            @Override
            public void onChanged(Object o) {
                toolBarState((UiEvent) o);
            }
        });

        // This registration is paired with input.i(this) in onCleared.
        input.f(this);
    }


    /**
     * Each store event is mapped to a reaction here. Events not handled below go to output
     * unchanged.
     */
    private void toolBarState(final UiEvent event) {
        if (event instanceof GalleryContent.TextMessage) {
            // the current group is read but not used further
            final Group group = details.group.f;
        }else if(event instanceof SettingsEvent){
            // Each SettingsEvent toggles edit mode, so two in a row return to the starting state.
            details.editing = !details.editing;
            details.viewState.toolbar.listViewState.i(!details.editing);
            // notify data binding of the changed property
            details.h(2);
        }else if(event instanceof ToolbarEvents.ToolbarEvent.Close){
            // Close does nothing until a group has been loaded. After that, the check on the name
            // decides between starting the sync and emitting group_name_error.
            final Group group = details.group.f;
            if (group != null) {
                if (!d_2.h(group.getName())) {
                    z.u0(j_2.D0(this), ExceptionHandlers.INSTANCE, null, new SyncGroupCoroutine(group, null, this), 2, null);
                }else {
                    output.l(new IntEvent(R.string.group_name_error));
                }
            }
        }else if(event instanceof ToolbarEvents.ToolbarEvent.Back){
            // Back is not forwarded as received but replaced by the shared BackEvent instance.
            output.l(BackEvent.INSTANCE);
        }else{
            output.l(event);
        }
    }

    @Override
    public void onChanged(Object o) {
        // Values other than BooleanEvent or LoadGroupAction are ignored.
        ValueEvent input = (ValueEvent) o;

        if (input instanceof BooleanEvent) {
            this.details.viewState.events.i(((BooleanEvent)input).value);
        } else if (input instanceof GroupDetailsViewModel.GroupDetailsAction.LoadGroupAction) {
            String groupCode = ((GroupDetailsAction.LoadGroupAction)input).groupCode;
            // The list is set to LOADING before the coroutine is launched, so the state is already
            // LOADING when the request begins.
            this.details.viewState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING);
            z.u0(j_2.D0(this), ExceptionHandlers.INSTANCE, null, new LoadGroupCoroutine(this, groupCode, null), 2, null);
        }

    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.input.i(this);
    }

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
