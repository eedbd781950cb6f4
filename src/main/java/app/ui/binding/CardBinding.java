/*
 * Base binding for a project card. It holds two text views, the action and pin icons, and the
 * ProjectItemViewState whose fields CardBindingImpl copies into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.project.list.ProjectItemViewState;

public abstract class CardBinding extends ViewDataBinding {

    public CardBinding(Object bindingComponent, View root, int localFieldCount, TextView addressText, ImageView actionButton, ImageView pinIcon, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.actionButton = actionButton;
        this.pinIcon = pinIcon;
        this.nameText = nameText;
    }

    /**
     * Set through setVariable with id 8; the click handlers read it when a tap arrives.
     */
    public ProjectItemViewState viewModel;
    public final TextView addressText;
    public final ImageView actionButton;
    public final ImageView pinIcon;
    public final TextView nameText;
}
