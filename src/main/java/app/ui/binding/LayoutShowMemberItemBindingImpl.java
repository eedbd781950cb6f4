/*
 * Keeps a member row in sync with a MemberItemViewState. setVariable stores the model, a change to
 * its selected flag reaches onFieldChange, and invalidateAll asks for a full refresh; each marks a
 * dirty bit. executeBindings snapshots and clears the bits under the lock, then redoes only what
 * the set bits require: the background for any bit, the texts and avatar for bits 2 or 4, and the
 * listener for bit 4. A click reaches handleClick through the IndexedClickListener, toggles
 * selected when the item is selectable, and posts the user id.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cydevex.obobApp.R;
import app.ui.listener.IndexedClickListener;
import app.members.state.MemberItemViewState;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a MemberItemViewState to a selectable member row. Dirty bits: 1 means the selection flag
 * changed, 2 means the view model was replaced, 4 means a full refresh.
 */
public class LayoutShowMemberItemBindingImpl extends ItemBindingBase implements IndexedClickListener.ClickCallback {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener clickListener;
    // runtime
    public long dirtyFlags = -1L;

    public LayoutShowMemberItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no id-only views, so all four slots come from binding tags alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    // the views are mapped once and shared between this class and its superclass
    private LayoutShowMemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order: slot 3 becomes titleView, slot 1
        // avatarView and slot 2 subtitleView.
        super(bindingComponent, root, 1, (TextView) bindings[3], (CircleImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used. The binding is then stored on the root under the
        // library's dataBinding id.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // There is a single listener with source id 1, and handleClick does not check the id.
        clickListener = new IndexedClickListener(this, 1);
        // Starts with a full refresh, so the listener is attached on the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once, so the pass uses a single model even if setVariable runs in the
        // meantime.
        final MemberItemViewState viewModel = this.viewModel;
        int rootLayoutBackgroundColor = 0;

        String viewModelName;

        String viewModelCompanyName = null;

        String viewModelImageUrl;

        ObservableBoolean viewModelSelected = null;

        if ((dirtyFlags & 7L) != 0L) {
            // Name, company and avatar URL are plain fields, not observables. They are reread only
            // when the view model is replaced or on a full refresh (mask 6 = 2|4).
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                viewModelCompanyName = viewModel.companyName;
                viewModelImageUrl = viewModel.imageUrl;
                viewModelName = viewModel.name;
            } else {
                viewModelCompanyName = null;
                viewModelImageUrl = null;
                viewModelName = null;
            }
            // The flag is read even on a pass with only bit 1 set, since that is exactly when it
            // changed.
            if (viewModel != null) {
                viewModelSelected = viewModel.selected;
            }
            // The observable boolean is the only registered field. It uses local id 0, matching
            // the single local field passed to the superclass.
            updateRegistration(0, viewModelSelected);
            boolean viewModelSelectedValue = false;
            if (viewModelSelected != null) {
                viewModelSelectedValue = viewModelSelected.get();
            }
            if ((dirtyFlags & 7L) != 0) {
                // Bits 8 and 16 record which color branch was taken. They are set only on the
                // local copy and never stored back.
                dirtyFlags |= viewModelSelectedValue ? 16L : 8L;
            }
            // The background is gray when the flag is true and white otherwise. A missing view
            // model or a missing flag counts as false.
            rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, viewModelSelectedValue ? R.color.transparent_gray_80 : R.color.transparent_white_80);
        } else {
            // With no bits set, none of the steps below run, so these nulls are never applied.
            viewModelImageUrl = null;
            viewModelName = null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);
        }
        // The listener is constant, so it is attached only on a full refresh.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelCompanyName);
            ViewBindingAdapters.setVisible(this.avatarView, viewModelImageUrl);
            ViewBindingAdapters.loadImage(this.avatarView, viewModelImageUrl);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, since bit 4 alone already makes every step run.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read takes the same lock that the writers use.
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            // Only id 8 sets the view model. Bit 2 makes the next pass reread the plain fields and
            // re-register the flag.
            this.viewModel = (MemberItemViewState) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            // Observers of this binding's own property 8 hear about the swap, and requestRebind
            // then schedules the pass.
            notifyPropertyChanged(8);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        // Any other fieldId returns false, so no change is recorded and no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Clicks that arrive while no model is set are dropped.
        MemberItemViewState viewModel = this.viewModel;
        if (viewModel != null) {
            // Toggling the flag fires onFieldChange for local id 0. That sets bit 1 and recolors
            // the background on the next pass.
            if (viewModel.selectable) {
                ObservableBoolean viewModelSelected = viewModel.selected;
                boolean selected = !viewModelSelected.get();
                viewModelSelected.set(selected);
            }
            // This is sent on every click, whether or not the item is selectable.
            viewModel.liveData.postValue(new MemberItemViewState.UserIdItem(viewModel.userId));
        }
    }
}
