/*
 * Concrete spacer-row binding. It maps and tags the root view, then keeps a one-bit dirty flag
 * whose only job is to report a pending pass until executeBindings clears it. Every variable is
 * accepted and ignored, and no field change marks it dirty.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables and no observable fields; its single slot is the root view itself.
 */
public class EmptySpaceBindingImpl extends EmptySpaceBinding  {

    public final View spaceView;

    public long dirtyFlags = -1L;

    public EmptySpaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, with no included layouts and no id map, so only the root is bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EmptySpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.spaceView = (View) bindings[0];
        // The tag that mapBindings used to find this view is no longer needed once the view is
        // mapped.
        this.spaceView.setTag(null);
        // Stored under the dataBinding key, apart from the plain tag just cleared, so this binding
        // can be found from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; it keeps hasPendingBindings true until executeBindings
                // clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returning true claims every id, so no setVariable call on this row is ever rejected.
        return true;
    }

    @Override
    public void executeBindings() {
        // There is nothing to push to views, so clearing the flags is the whole pass.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
