/*
 * Base binding for a three-text details layout backed by a GroupFormState. It stores the views and
 * the state and leaves setViewModel abstract, so each subclass decides how the state reaches
 * titleView, subtitleView and detailView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.camera.state.GroupFormState;

public abstract class DetailsBinding extends LayoutBinding {

    public DetailsBinding(Object component, View root, int count, TextView titleView, TextView subtitleView, TextView detailView) {
        super(component, root, count);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public abstract void setViewModel(GroupFormState viewModel);

    public GroupFormState viewModel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
}
