package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.group.item.GroupItemViewState;

/**
 * Base binding for a summary row holding a GroupItemViewState. Only the title and subtitle views are kept
 * as fields.
 */
public abstract class SummaryBinding extends LayoutBinding {

    public SummaryBinding(Object component, View root, int localFieldCount, View badge, TextView titleView, TextView subtitleView) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public GroupItemViewState viewModel;

    public final TextView titleView;
    public final TextView subtitleView;
}
