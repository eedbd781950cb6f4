/*
 * Base binding for a layout with two image buttons. It keeps both buttons and the current
 * ToolbarEvents so that a concrete subclass can bind them and read the events object when a button
 * is tapped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.ui.toolbar.ToolbarEvents;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    public ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount, ImageButton firstButton, ImageButton secondButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(ToolbarEvents toolbarEvents);

    /**
     * ActionButtonsBindingImpl reads this on each tap rather than binding it to a view.
     */
    public ToolbarEvents viewModel;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
}
