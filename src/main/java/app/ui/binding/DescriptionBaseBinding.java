/*
 * Abstract binding for the description layout: it exposes the description EditText and holds the
 * DescriptionViewState, passing the binding setup to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.viewstate.description.DescriptionViewState;

/**
 * Base binding of layout_description: a label, the description field and an icon.
 */
public abstract class DescriptionBaseBinding extends ViewDataBinding {
    public final EditText descriptionText;
    public DescriptionViewState viewState;

    public DescriptionBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView label, EditText descriptionText, AppCompatImageView icon) {
        // localFieldCount sets how many observed fields a subclass can register.
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
    }
}
