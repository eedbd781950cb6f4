/*
 * Binds a group header row. mapBindings collects four views plus the group image, which it finds
 * by id. setVariable stores a GroupHeaderViewState and sets bit 0x1, while invalidateAll sets 0x2.
 * On a pass with either bit the row writes fixed values: setVisible false on the root and the
 * title, a null title text, and setVisible true on the subtitle; no field of the view model is
 * read. Only an invalidate installs the image's click listener, whose id 1 reaches an empty
 * handleClick.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.IndexedClickListener;
import app.viewstate.groupheader.GroupHeaderViewState;

import com.cydevex.obobApp.R;

public class ListItemBindingImpl extends ListItemBinding implements IndexedClickListener.ClickCallback {
    /**
     * Maps R.id.iv_group to binding index 4, so that view lands in bindings[4] and is passed to
     * the base constructor as groupImageView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener onItemClick;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_group, 4);
    }

    public ListItemBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // Five slots: 0 root, 1 title, 2 subtitle, 3 image and 4 group image.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, null, sViewsWithIds));
    }
    private ListItemBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.onItemClick = new IndexedClickListener(this, 1);
        // Replaces the -1L above with 0x2 so that the first pass installs the click listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the view model; other ids return false.
        if (8 == variableId) {
            this.viewModel = (GroupHeaderViewState) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // The view model has no click handler and no event stream, so a tap changes nothing.
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupHeaderViewState viewModel = this.viewModel;
        long viewModelDirty = dirtyFlags & 0x3L;
        // This is always true inside the block below, because that block runs only when
        // viewModelDirty is nonzero.
        boolean subtitleVisible = viewModelDirty != 0;
        // Only an invalidate installs onItemClick on the image view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(onItemClick);
        }
        if (viewModelDirty != 0) {
            ViewBindingAdapters.setVisible(this.rootLayout, false);
            TextViewBindingAdapter.setText(this.titleView, null);
            ViewBindingAdapters.setVisible(this.titleView, false);
            ViewBindingAdapters.setVisible(this.subtitleView, subtitleVisible);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a bit set by setVariable or invalidateAll is still waiting for
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so a field change never triggers a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
