/*
 * Abstract holder for the empty-projects header. Subclasses map the divider, icon and text, pass
 * them in, and keep the header's state in viewState, which this base never reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewstate.projectsheader.ProjectsEmptyHeaderViewState;

/**
 * Base binding of layout_project_empty_header: a divider, an icon and a text.
 */
public abstract class ItemDividerBaseBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView icon;
    public final TextView text;
    public ProjectsEmptyHeaderViewState viewState;

    /**
     * The three views are stored as given, and localFieldCount sizes the observable slots a
     * subclass may register.
     */
    public ItemDividerBaseBinding(Object bindingComponent, View root, int localFieldCount, View divider, ImageView icon, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.text = text;
    }
}
