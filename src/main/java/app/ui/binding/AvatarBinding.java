/*
 * Abstract data-binding base for an avatar header row. It stores the header's divider, two icons
 * and three labels in final fields, and it exposes a ProjectsHeaderViewState field for a concrete
 * binding to read. The constructor hands the binding component, root view and observed-field count
 * to ViewDataBinding before it stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewstate.projectsheader.ProjectsHeaderViewState;

public abstract class AvatarBinding extends ViewDataBinding {
    public ProjectsHeaderViewState profileModel;
    public final View divider;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView detailLabel;

    // iconThree is accepted but not kept in a field
    public AvatarBinding(Object bindingComponent, View root, int localFieldCount
        , View divider
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , TextView titleLabel
        , TextView subtitleLabel
        , TextView detailLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.detailLabel = detailLabel;
    }

}
