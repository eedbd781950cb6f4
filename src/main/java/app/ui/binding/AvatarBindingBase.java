/*
 * Abstract data binding base for a member row that keeps the title, circular avatar and subtitle
 * views together with the bindable member state that subclasses read when they bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.members.state.MemberItemViewState;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Holds the member state and is null until something assigns it.
     */
    @Bindable
    public MemberItemViewState viewModel;

    public AvatarBindingBase(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull TextView nameView, @NonNull TextView titleView, @NonNull CircleImageView avatarView, @NonNull TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
    }
}
