/*
 * Two-way data binding for a description editor. It shows viewState.description in an EditText,
 * mirrors viewState.focused onto that field, and writes each edit back into the view state.
 * setVariable, invalidateAll and the observable callbacks in onFieldChange record changes as bits
 * in dirtyFlags. executeBindings then snapshots and clears those bits and updates only the views
 * whose inputs changed.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.viewstate.description.DescriptionViewState;

import com.cydevex.obobApp.R;

public class DescriptionBindingImpl extends DescriptionBaseBinding  {

    /**
     * Maps the two views found by id to their slots in the bindings array; slots 0 and 1, the
     * layout root and the EditText, are not listed here.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_description, 2);
        VIEW_IDS.put(R.id.description_label, 3);
    }

    public final ConstraintLayout descriptionLayout;

    /**
     * Passed to setTextWatcher in executeBindings as the text-changed callback; it writes nothing
     * when viewState or its description field is null.
     */
    public InverseBindingListener descriptionCallback;
    /**
     * Bits: 0x1 description changed, 0x2 focused changed, 0x4 view state replaced, 0x8 full
     * invalidation; the initial -1 stands until the constructor's invalidateAll sets 0x8.
     */
    public long dirtyFlags = -1L;

    public DescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private DescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observable slot 0 for description and slot 1 for focused,
        // the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[3]
                , (EditText) bindings[1]
                , (AppCompatImageView) bindings[2]
                );
        this.descriptionCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Writes the edited text back into viewState.description
                String text = TextViewBindingAdapter.getTextString(descriptionText);
                // viewState
                DescriptionViewState viewState = DescriptionBindingImpl.this.viewState;
                if (viewState != null) {
                    // viewState.description
                    ObservableField<String> viewStateDescription = viewState.description;

                    if (viewStateDescription != null) {
                        viewStateDescription.set(text);
                    }
                }
            }
        };
        this.descriptionText.setTag(null);
        this.descriptionLayout = (ConstraintLayout) bindings[0];
        this.descriptionLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateDescription((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewStateFocused((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewStateDescription(ObservableField<String> viewStateDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateFocused(ObservableBoolean viewStateFocused, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Variable id 8 is the only one accepted; the same id goes to notifyPropertyChanged so
        // observers of this binding hear of the new view state.
        if (8 == variableId) {
            this.viewState = (DescriptionViewState) object;
            synchronized(this) {
                dirtyFlags |= 0x4L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits raised while views are updated for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewStateDescriptionGet = null;
        boolean viewStateFocusedGet = false;
        // viewState
        DescriptionViewState viewState = this.viewState;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8. For example, setVariable sets 0x4, which matches both 0xd and
            // 0xe, so text and focus are both refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                        // read viewState.description
                        ObservableField viewStateDescription = (viewState != null) ? (viewState.description) : null;
                        // Moves the slot 0 listener to the current observable, or drops it when
                        // null, so a replaced view state's old field no longer triggers rebinds.
                        updateRegistration(0, viewStateDescription);
                        // read viewState.description.get()
                        viewStateDescriptionGet = (viewStateDescription != null) ? ((String) viewStateDescription.get()) : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                        // read viewState.focused
                        ObservableBoolean viewStateFocused = (viewState != null) ? (viewState.focused) : null;
                        updateRegistration(1, viewStateFocused);
                        // read viewState.focused.get()
                        if (viewStateFocused != null) {
                            viewStateFocusedGet = viewStateFocused.get();
                        }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewStateDescriptionGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapters.setFocused(this.descriptionText, viewStateFocusedGet);
        }
        // The watcher is attached only on full invalidation, since descriptionCallback never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.descriptionText, null, null, null, descriptionCallback);
        }
    }

}
