/*
 * Binds a location row: it shows the view model's observable location text in a label and turns a
 * tap on the row into an IdleEvent posted to the view model's events. In dirtyFlags, bit 1 is a
 * location value change, bit 2 a replaced view model and bit 4 a full refresh; setters and
 * callbacks set bits under the lock, and executeBindings clears them and applies what they cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cydevex.obobApp.R;
import app.ui.listener.IndexedClickListener;
import app.project.state.IdleEvent;
import app.project.state.LocationViewState;

public class ProjectLocationBinding extends LocationBindingBase implements IndexedClickListener.ClickCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These id-only views take slots 2 and 3 of the four mapped slots, while slots 0 and 1
        // hold the tagged root and text view.
        sViewsWithIds.put(R.id.location_icon, 2);
        sViewsWithIds.put(R.id.project_location_label, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener locationClickListener;
    // runtime
    public long dirtyFlags = -1L;

    public ProjectLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // the views are mapped once and shared between this class and its superclass
    private ProjectLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Index 1 is the sourceId that handleClick receives.
        locationClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final LocationViewState viewModel = this.viewModel;
        String localLocation = null;
        ObservableField<?> location = null;

        // Mask 7 covers all three bits, so any change re-reads the location, and re-registering
        // local field 0 moves observation to the current view model's field.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                location = viewModel.location;
            }
            updateRegistration(0, location);
            if (location != null) {
                // The stored value is cast to String; localLocation stays null when there is no
                // view model or field.
                localLocation = (String) location.get();
            }
        }
        // The listener never changes, so it is attached only on a full refresh; for example,
        // setViewModel sets bit 2, 2 & 4 is 0, and only the text is rebound.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(locationClickListener);
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.label, localLocation);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((LocationViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocationViewState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 lies inside mask 7, so the next pass rebinds the label from the new model.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLocation((ObservableField<?>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLocation(ObservableField<?> ViewModelLocation, int fieldId) {
        // Only field id 0 marks the location dirty; other ids report no change.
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
        // sourceId is ignored because this row has a single listener, and with no view model the
        // tap does nothing.
        LocationViewState viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.events.setValue(IdleEvent.INSTANCE);
        }
    }
}
