/*
 * Shows a SwitchViewState's title and its observed isTurnedOn on a switch. Taps are reported as a
 * SwitchTapped event wrapped in an EventWrapper; the binding never writes the checked state back
 * to the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;

import app.common.viewmodel.EventWrapper;
import app.ui.listener.IndexedClickListener;
import app.ui.toolbar.SwitchViewState;

/**
 * Binding of item_switch: a titled switch showing isTurnedOn; a tap posts SwitchTapped.
 */
public class ItemSwitchBinding extends LayoutBinding implements IndexedClickListener.ClickCallback {
    public final Switch toggle;
    public SwitchViewState viewModel;

    public ItemSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        toggle = (Switch) bindings[1];
        setRootTag(root);
        // This is a click listener, not a checked-change listener, so the rebind's setChecked does
        // not post an event. The switch flips itself on tap and shows isTurnedOn again once a
        // rebind runs, for example when the state changes isTurnedOn.
        toggle.setOnClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setViewModel((SwitchViewState) variable);
        return true;
    }

    public void setViewModel(SwitchViewState viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    public void handleClick(int sourceId, View view) {
        if (viewModel != null) {
            // Each tap creates a new wrapper, so two taps in a row arrive as two separate wrapper
            // objects.
            viewModel.liveData.setValue(new EventWrapper<>(SwitchViewState.SwitchTapped.instance));
        }
    }

    @Override
    protected void bind() {
        // The local field count of 1 in the constructor matches this single registration.
        updateRegistration(0, viewModel == null ? null : viewModel.isTurnedOn);
        if (viewModel != null) {
            toggle.setText(viewModel.title);
            toggle.setChecked(viewModel.isTurnedOn.get());
        }
    }
}
