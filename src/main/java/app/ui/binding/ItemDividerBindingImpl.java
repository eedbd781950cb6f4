/*
 * Binds a ProjectsEmptyHeaderViewState to a row with a divider, an icon and a label. A full
 * invalidation attaches an IndexedClickListener to the divider, and any rebind clears the icon
 * drawable. setVariable stores the view state and schedules a rebind.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewstate.projectsheader.ProjectsEmptyHeaderViewState;
import app.ui.listener.IndexedClickListener;

import com.cydevex.obobApp.R;

public class ItemDividerBindingImpl extends ItemDividerBaseBinding implements IndexedClickListener.ClickCallback {

    /**
     * Only the divider is found by id, at slot 3; slots 0 to 2 (root, icon, label) are not listed.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.divider, 3);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 view state replaced, 0x2 full invalidation; the initial -1 stands until the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ItemDividerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ItemDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                );
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listener is built before invalidateAll so it exists when executeBindings attaches
        // it; it wraps this binding, which supplies handleClick, together with the value 1.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        if (8 == variableId) {
            this.viewState = (ProjectsEmptyHeaderViewState) object;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewState
        ProjectsEmptyHeaderViewState viewState = this.viewState;

        // Attached only on full invalidation, because the listener instance is fixed for the
        // binding's life.
        if ((dirtyFlags & 0x2L) != 0) {
            this.divider.setOnClickListener(clickListener);
        }
        // Mask 0x3 matches either bit, so a new view state or an invalidation clears the icon
        // drawable.
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setImageDrawable(null);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // The view state has no click handler and no event stream, so a tap changes nothing.
    }

}
