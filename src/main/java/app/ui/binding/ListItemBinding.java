/*
 * Base binding for a group header row. It keeps the image, title and subtitle views and the
 * GroupHeaderViewState that ListItemBindingImpl receives through setVariable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewstate.groupheader.GroupHeaderViewState;

public abstract class ListItemBinding extends ViewDataBinding {
    public ListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView groupImageView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Assigned only through setVariable in the subclass, since this class declares no setter.
     */
    public GroupHeaderViewState viewModel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
}
