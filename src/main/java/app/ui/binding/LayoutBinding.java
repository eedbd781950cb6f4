/*
 * Keeps one dirty flag for the whole layout instead of per-field bits. Setters, field changes and
 * invalidateAll() all set the flag under the binding's lock, and executeBindings() clears it and
 * calls bind() once. Included bindings are kept in a list so that the lifecycle owner, pending
 * checks and every pass reach them. They always run after the parent's bind().
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's simpler bindings: a change of the variable or of any observed field binds the
 * whole layout again in the next pass. Subclasses bind their views in bind(), observe fields with
 * updateRegistration() and hand their included layouts' bindings to include().
 */
public abstract class LayoutBinding extends ViewDataBinding {

    private final List<ViewDataBinding> mIncludes = new ArrayList<>();
    /**
     * The flag starts true, so the first pass binds.
     */
    private boolean mDirty = true;

    public LayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Binds the views from the variable; called in a binding pass after a change. */
    protected void bind() {
    }

    /** For the variable's setter: the new variable is bound in the next pass. */
    protected void variableChanged() {
        synchronized (this) {
            mDirty = true;
        }
        // Reports id 8, the same id the subclasses accept in setVariable, to observers of this
        // binding.
        notifyPropertyChanged(8);
        requestRebind();
    }

    /** An included layout's binding, bound in this binding's passes. */
    protected <T extends ViewDataBinding> T include(T child) {
        setContainedBinding(child);
        if (child != null) {
            // Children are kept in include order and never removed.
            mIncludes.add(child);
        }
        return child;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding child : mIncludes) {
            child.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirty) {
                return true;
            }
        }
        for (ViewDataBinding child : mIncludes) {
            if (child.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // Returning true tells ViewDataBinding that the change matters, so it schedules a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        boolean dirty;
        synchronized (this) {
            // The flag is read and cleared in one locked step before bind(). A change that arrives
            // during bind() sets the flag again and is bound in the next pass instead of being
            // lost.
            dirty = mDirty;
            mDirty = false;
        }
        if (dirty) {
            bind();
        }
        // Children run even when this level was clean, and they run after bind(). A view model
        // just passed to them through setViewModel is therefore bound in this same pass.
        for (ViewDataBinding child : mIncludes) {
            executeBindingsOn(child);
        }
    }
}
