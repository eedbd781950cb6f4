package app.ui.groupdetails;

import app.model.group.Group;
import app.common.viewmodel.UiEvent;
import app.recyclerview.ItemListViewModel;
import app.ui.toolbar.GalleryContent;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.ToolbarViewState;

import com.cydevex.obobApp.R;

import f.n.j_2;
import f.n.k_2;
import f.n.l_2;
import f.s.v;
import f.s.y;

/**
 * Holds the group details screen state: toolbar and list view state, the loaded group, an editing
 * flag, and one output that merges UI events from the view state and from the toolbar events.
 */
public final class GroupDetailsStore extends f.n.a {

    public final GalleryContent viewState;
    public final ToolbarEvents events;
    public final k_2<Group>  group;
    public final v<UiEvent>   output;
    public final k_2<String> pending;
    /**
     * Starts false and is flipped by GroupDetailsViewModel on each SettingsEvent.
     */
    public boolean editing;

    public GroupDetailsStore() {

        ToolbarViewState toolbar = new ToolbarViewState(new l_2(R.string.show_group_members), null,
                R.drawable.edit, new j_2(true),
                new l_2(R.mipmap.share), new j_2(true),
                null, 66);


        ItemListViewModel listViewState = new ItemListViewModel(false);

        this.viewState = new GalleryContent(toolbar, listViewState);
        this.events = new ToolbarEvents();
        this.group = new k_2<>();

        // both event sources are forwarded into the single output
        this.output = new v<>();
        this.output.m(viewState.state, new Forwarding(0,this.output));
        this.output.m(events.state, new Forwarding(1,this.output));

        this.pending = new k_2<>();
    }

    /**
     * Observer that passes each value it receives unchanged to target. The index only picks a
     * branch, and both branches behave the same.
     */
    static final class Forwarding implements y {


        private final int index;
        private final Object target;

        Forwarding(final int index, final Object target) {
            this.index = index;
            this.target = target;
        }

        @Override public void  onChanged(final Object event) {
            switch (index) {
                case 0: {
                    final v<Object> result = (v<Object>) target;
                    result.l(event);
                    break;
                }
                case 1: {
                    final v<Object> result = (v<Object>) target;
                    result.l(event);
                    break;
                }
                default:
                    // The constructor only creates indexes 0 and 1, so this line is reached only
                    // for any other index, where it throws a NullPointerException.
                    throw null;

            }
        }
    }

    public final static class DefaultEvent implements UiEvent{
        
    }

}
