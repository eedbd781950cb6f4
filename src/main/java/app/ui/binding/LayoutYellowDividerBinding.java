/*
 * A binding for a layout with no variables or observed fields, which only tags its root.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_yellow_divider: no variables.
 */
public class LayoutYellowDividerBinding extends LayoutBinding {

    public LayoutYellowDividerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, so nothing is ever stored.
        return false;
    }
}
