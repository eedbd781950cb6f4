/*
 * Holds the four toolbar views that a subclass finds and hands in, and leaves setViewModel to that
 * subclass. ToolbarBindingImpl is one such subclass: it stores the state in viewModel, reads it
 * when binding and posts click events to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.toolbar2.ToolbarViewState;

/**
 * Base binding of the toolbar layout: a back arrow, the header and two icons.
 */
public abstract class ToolbarBinding extends LayoutBinding {
    public final ImageView backButton;
    public final TextView headerText;
    public final ImageView iconButton;
    public final ImageView secondaryIconButton;
    /**
     * Null until setViewModel stores a state. While it is null, ToolbarBindingImpl's bind only
     * drops its registrations and its clicks post nothing.
     */
    public ToolbarViewState viewModel;

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton,
            TextView headerText, ImageView iconButton, ImageView secondaryIconButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.headerText = headerText;
        this.iconButton = iconButton;
        this.secondaryIconButton = secondaryIconButton;
    }

    public abstract void setViewModel(ToolbarViewState viewModel);
}
