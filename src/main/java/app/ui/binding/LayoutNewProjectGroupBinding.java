/*
 * Shows the observed members value of a GroupViewState and reports taps on the whole row as a
 * GroupEvent. The members field is registered in slot 0, so any change to it rebinds the row. The
 * click goes through IndexedClickListener with id 1, the only id used, so handleClick ignores
 * sourceId.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.project.state.GroupViewState;
import app.group.item.GroupEvent;
import app.ui.listener.IndexedClickListener;

/**
 * Binding of layout_new_project_group: the project's members count; a tap posts a GroupEvent to
 * the row's events.
 */
public class LayoutNewProjectGroupBinding extends LayoutBinding implements IndexedClickListener.ClickCallback {
    public final TextView membersText;
    public GroupViewState viewModel;

    public LayoutNewProjectGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private LayoutNewProjectGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        membersText = (TextView) bindings[1];
        setRootTag(root);
        root.setOnClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setViewModel((GroupViewState) variable);
        return true;
    }

    public void setViewModel(GroupViewState viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    public void handleClick(int sourceId, View view) {
        if (viewModel != null) {
            // A fresh GroupEvent is posted per tap, and it carries no data from the state.
            viewModel.events.setValue(new GroupEvent());
        }
    }

    @Override
    protected void bind() {
        // The local field count of 1 in the constructor matches this single registration.
        updateRegistration(0, viewModel == null ? null : viewModel.members);
        // A null state clears the text.
        membersText.setText(viewModel == null ? null : viewModel.members.get());
    }
}
