/*
 * Binds two image buttons so that a tap on the first posts ToolbarEvent.Back to the view model's
 * state and a tap on the second posts ToolbarEvent.Close. The constructor maps the three views,
 * wraps source ids 1 and 2 in IndexedClickListener and calls invalidateAll. The next
 * executeBindings then sees bit 0x2 and installs the listeners. Setting the view model only
 * records bit 0x1, because handleClick reads viewModel when a tap arrives and no view shows its
 * data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.ui.listener.IndexedClickListener;
import app.ui.toolbar.ToolbarEvents;

public class ActionButtonsBindingImpl extends ActionButtonsBinding implements IndexedClickListener.ClickCallback {
    public final LinearLayout rootLayout;
    public final View.OnClickListener onFirstClick;
    public final View.OnClickListener onSecondClick;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidate. After construction
     * it is read and swapped under synchronized(this).
     */
    public long dirtyFlags;

    public ActionButtonsBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // mapBindings collects three views: index 0 is the root LinearLayout, and 1 and 2 are the
        // buttons, as the private constructor casts them.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, null, null));
    }

    private ActionButtonsBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (ImageButton) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners

        onFirstClick = new IndexedClickListener(this, 1);
        onSecondClick = new IndexedClickListener(this, 2);
        // Runs last so that both listeners exist before the first pass installs them; it also
        // replaces the -1L set above with 0x2.
        invalidateAll();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // A tap that arrives while viewModel is null is dropped without error.
        switch (sourceId) {
            case 1: {
                ToolbarEvents viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.state.setValue(ToolbarEvents.ToolbarEvent.Back.instance);
                }
                break;
            }
            case 2: {
                ToolbarEvents viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.state.setValue(ToolbarEvents.ToolbarEvent.Close.instance);
                }
                break;
            }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the view model's variable id; any other id is refused by returning false.
        if (8 == variableId) {
            setViewModel((ToolbarEvents) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ToolbarEvents viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only an invalidate installs the listeners; a pass with just bit 0x1 set changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
            firstButton.setOnClickListener(onFirstClick);
            secondButton.setOnClickListener(onSecondClick);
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
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
