/*
 * Abstract holder for a member row. The concrete binding maps the three views, passes them in and
 * sets viewModel, which this base never reads itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.members.state.MemberItemViewState;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding of layout_show_member_item: a member's picture, name and company.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    public final TextView titleView;
    public final CircleImageView avatarView;
    public final TextView subtitleView;
    public MemberItemViewState viewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots a subclass may register.
     */
    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleView, CircleImageView avatarView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
    }
}
