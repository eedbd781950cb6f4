/*
 * Wires the toolbar layout to a ToolbarViewState. The constructor finds the four views, tags the
 * root, and gives each clickable view an IndexedClickListener with its own index, which comes back
 * as handleClick's sourceId. setViewModel stores the state and marks the binding changed. bind
 * then re-registers the five observable fields by slot and copies their values into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.common.view.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.ui.toolbar2.BackEvent;
import app.ui.toolbar2.CloseEvent;
import app.ui.toolbar2.SettingsEvent;
import app.ui.toolbar2.ToolbarViewState;

/**
 * Binding of the toolbar: the back arrow posts BackEvent, the icon SettingsEvent and the secondary
 * icon CloseEvent to the view state's events.
 */
public class ToolbarBindingImpl extends ToolbarBinding implements IndexedClickListener.ClickCallback {

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings looks up 5 slots under root. Indexes 1 to 4 hold the back arrow, header,
        // icon and secondary icon in the order the super constructor takes them; index 0 is not
        // read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4]);
        setRootTag(root);
        // Indexes 1, 2 and 3 are the sourceId values that handleClick tells apart.
        backButton.setOnClickListener(new IndexedClickListener(this, 1));
        iconButton.setOnClickListener(new IndexedClickListener(this, 2));
        secondaryIconButton.setOnClickListener(new IndexedClickListener(this, 3));
        // Requests a first bind. With no view model set yet, bind only clears the registrations
        // and returns.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 8 is taken, as the view model. Any other id returns false so the caller
        // knows it was not handled. A value of another type fails the cast.
        if (variableId != 8) {
            return false;
        }
        setViewModel((ToolbarViewState) variable);
        return true;
    }

    @Override
    public void setViewModel(ToolbarViewState viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    public void handleClick(int sourceId, View view) {
        // Read once into a local so that the check and the post use the same state. Clicks before
        // a view model is set are dropped. sourceId 1 posts BackEvent, 2 posts SettingsEvent, and
        // any other value, here 3, posts CloseEvent.
        ToolbarViewState viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.events.setValue(sourceId == 1 ? BackEvent.INSTANCE : sourceId == 2 ? SettingsEvent.INSTANCE : CloseEvent.INSTANCE);
        }
    }

    @Override
    protected void bind() {
        ToolbarViewState viewModel = this.viewModel;
        // Slots 0 to 4 match the localFieldCount of 5. Registering null removes the listener on
        // the previous state, so a replaced or cleared view model no longer triggers rebinds.
        updateRegistration(0, viewModel == null ? null : viewModel.header);
        updateRegistration(1, viewModel == null ? null : viewModel.backVisible);
        updateRegistration(2, viewModel == null ? null : viewModel.iconVisibility);
        updateRegistration(3, viewModel == null ? null : viewModel.iconSecondary);
        updateRegistration(4, viewModel == null ? null : viewModel.iconSecondaryVisibility);
        if (viewModel == null) {
            return;
        }
        // header holds a string resource id. A missing header field or an id of 0 shows an empty
        // text instead of looking up resource 0, which getString would reject with an exception.
        int header = viewModel.header == null ? 0 : viewModel.header.get();
        headerText.setText(header == 0 ? "" : headerText.getResources().getString(header));
        ViewBindingAdapters.setVisible(backButton, viewModel.backVisible.get());
        ViewBindingAdapters.setImageResource(iconButton, viewModel.icon);
        ViewBindingAdapters.setVisible(iconButton, viewModel.iconVisibility.get());
        ViewBindingAdapters.setImageResource(secondaryIconButton, viewModel.iconSecondary.get());
        ViewBindingAdapters.setVisible(secondaryIconButton, viewModel.iconSecondaryVisibility.get());
    }
}
