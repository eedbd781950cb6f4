/*
 * Fills a group row once from a GroupItemViewState. Its fields are read but not observed, so later
 * changes to them appear only when the state is set again. A tap on the whole row posts a
 * GroupCodeEvent built from the state's code to the state's event stream.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.group.item.GroupCodeEvent;
import app.group.item.GroupItemViewState;

/**
 * Binding of layout_group_item: a group's badge in its colour, its name and its code; a tap posts
 * the group's code.
 */
public class LayoutGroupItemBinding extends SummaryBinding {
    public final TextView badge;

    public LayoutGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the base as a plain View and to badge as a TextView, so both fields refer
        // to the same view.
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        badge = (TextView) bindings[1];
        setRootTag(root);
        root.setOnClickListener(view -> {
            if (viewModel != null) {
                viewModel.event.setValue(new GroupCodeEvent(viewModel.code));
            }
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        viewModel = (GroupItemViewState) variable;
        variableChanged();
        return true;
    }

    @Override
    protected void bind() {
        // With a null state the row keeps its previous values, because nothing is cleared.
        if (viewModel != null) {
            badge.setText(viewModel.groupCode);
            badge.setBackgroundColor(viewModel.groupColor);
            titleView.setText(viewModel.name);
            subtitleView.setText(viewModel.code);
        }
    }
}
