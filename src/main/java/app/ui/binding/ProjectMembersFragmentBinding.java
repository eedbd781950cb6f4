/*
 * Base binding for the project members fragment. It holds one image button and the
 * ProjectMembersViewModel, and builds the concrete binding through a static inflate of
 * fragment_project_members.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.groupmembers.viewmodel.ProjectMembersViewModel;

import com.cydevex.obobApp.R;

public abstract class ProjectMembersFragmentBinding extends LayoutBinding {
    public ProjectMembersFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

    public static ProjectMembersFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses the default DataBindingComponent; when attachToParent is false the root is not
        // added to viewGroup, and the caller adds it.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_project_members, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ProjectMembersViewModel projectMembersViewModel);

    public ProjectMembersViewModel viewModel;
    public final ImageButton actionButton;
}
