/*
 * Abstract base for a location row. It keeps only the label view and a LocationViewState field,
 * and subclasses supply setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.project.state.LocationViewState;

/**
 * Base binding of layout_new_project_location: the project's location row.
 */
public abstract class LocationBindingBase extends ViewDataBinding {
    public final TextView label;
    /**
     * Set by subclasses through setViewModel, and null until then.
     */
    public LocationViewState viewModel;

    public LocationBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon, TextView label, TextView locationLabel) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    public abstract void setViewModel(LocationViewState viewModel);
}
