/*
 * Abstract binding for the spacer row that adds nothing to ViewDataBinding and only forwards its
 * constructor arguments.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of view_empty_space: no views of its own.
 */
public abstract class EmptySpaceBinding extends ViewDataBinding {

    public EmptySpaceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
