/*
 * Abstract binding that adds no views or variables of its own and only forwards its arguments to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of an app bar included by fragment_add_project.
 */
public abstract class AppBarBinding extends ViewDataBinding {

    public AppBarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
