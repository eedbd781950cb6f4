package app.addmembers.viewmodel;

import android.app.Application;

import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.UiEvent;
import app.common.viewmodel.ValueEvent;
import app.group.item.GroupSelectedEvent;
import app.members.mapping.MemberItemMapper;
import app.members.state.MemberItemViewState;
import app.model.group.Group;
import app.model.project.Project;
import app.recyclerview.ItemListViewModel;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.GalleryContent;
import app.ui.toolbar2.ToolbarViewState;

import b.h.a.c.u.z;

import com.cydevex.obobApp.R;
import com.parse.ParseUser;

import e.a.b.a.j_2;

import f.n.l_2;
import f.s.b_2;
import f.s.v;
import f.s.x;
import f.s.y;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import k.f_2;

/**
 * Drives the add members screen. It tracks which groups and users are selected, loads a project's
 * members in a coroutine, and forwards other view events to output.
 */
public final class AddMembersViewModel extends b_2 implements y {

    public final GalleryContent viewState;
    public final x<ValueEvent> input;
    public final v<UiEvent> output;
    /**
     * e holds the selected user ids and f holds the selected group codes. Both start as empty
     * lists and are changed only by selection events.
     */
    public final f_2<List<String>, List<String>> selectedIds;
    public final MemberItemMapper projectMapper;
    public f_2<? extends Set<? extends ParseUser>, ? extends List<Group>> members;
    public Project lastAction;

    public AddMembersViewModel(Application app) {
        super(app);

        this.viewState = new GalleryContent(new ToolbarViewState(new l_2(R.string.add_project_members),
                null, 0,
                null,null, null,
                null, 126),new ItemListViewModel(false));

        this.input = new x<ValueEvent>();
        this.output = new v<UiEvent>();
        this.output.m(viewState.state, new y() {
            @Override
            public void onChanged(Object o) {
                stateObserver((UiEvent) o);
            }
        });

        this.selectedIds = new f_2<List<String>, List<String>>(new ArrayList<>(), new ArrayList<>());
        this.projectMapper = new MemberItemMapper();
        // This registration is paired with input.i(this) in onCleared.
        this.input.f(this);
    }

    private void stateObserver(UiEvent event) {
        // A selection toggles membership: a code already in the list is removed, otherwise it is
        // added. Because of this, the same code never gets into the list twice this way.
        if (event instanceof GroupSelectedEvent) {
            if (selectedIds.f.contains(((GroupSelectedEvent)event).code)) {
                ((List)selectedIds.f).remove(((GroupSelectedEvent)event).code);
            } else {
                ((List)selectedIds.f).add(((GroupSelectedEvent)event).code);
            }
        } else if (event instanceof MemberItemViewState.UserIdItem) {
            if (selectedIds.e.contains(((MemberItemViewState.UserIdItem)event).userId)) {
                ((List)selectedIds.e).remove(((MemberItemViewState.UserIdItem)event).userId);
            } else {
                ((List)selectedIds.e).add(((MemberItemViewState.UserIdItem)event).userId);
            }
        } else if (event instanceof GalleryContent.TextMessage){
            // TextMessage rebuilds the list items from whatever members currently holds.
            ItemListViewModel listState = viewState.listViewState;
            MemberItemMapper mapper = projectMapper;
            f_2 loadedMembers = members;

            listState.submitItems(mapper.toListItems(loadedMembers));
        } else
            output.l(event);
    }

    @Override
    public void onChanged(Object o) {
        // Values other than BooleanEvent or LoadProjectAction are ignored.
        ValueEvent input = (ValueEvent) o;

        if (input instanceof BooleanEvent) {
            viewState.events.i(((BooleanEvent) input).value);
        } else if (input instanceof AddMembersAction.LoadProjectAction) {
            final String projectId = ((AddMembersAction.LoadProjectAction) input).projectId;
            // The list is set to LOADING before the coroutine is launched, so the state is already
            // LOADING when the load begins.
            viewState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING);
            z.u0(j_2.D0(this), ExceptionHandlers.INSTANCE, null, new LoadMembersContinuation(this, projectId, null), 2, null);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.input.i(this);
    }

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
