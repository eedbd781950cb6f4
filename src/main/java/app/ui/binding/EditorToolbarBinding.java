/*
 * Base binding for a toolbar with three image buttons driven by a ToolbarCommands object. It keeps
 * the buttons and the commands, passes the component, root and field count on to LayoutBinding,
 * and leaves setViewModel abstract for a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.ui.toolbar.ToolbarCommands;

public abstract class EditorToolbarBinding extends LayoutBinding {
    public EditorToolbarBinding(Object bindingComponent, View root, int localFieldCount, ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public abstract void setViewModel(ToolbarCommands toolbarCommands);

    public ToolbarCommands viewModel;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
}
