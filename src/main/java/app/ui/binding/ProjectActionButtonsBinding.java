/*
 * Abstract base that holds four image buttons and a ProjectLiveData field, which subclasses fill
 * through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.project.list.ProjectLiveData;

/**
 * Base binding of action_buttons_project_gallery: the project gallery's selection actions.
 */
public abstract class ProjectActionButtonsBinding extends LayoutBinding {
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final ImageButton fourthButton;
    public ProjectLiveData viewModel;

    /**
     * The buttons arrive already mapped and are kept in the given order as first to fourth.
     */
    public ProjectActionButtonsBinding(Object bindingComponent, View root, int localFieldCount, ImageButton firstButton,
            ImageButton secondButton, ImageButton thirdButton, ImageButton fourthButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    /**
     * Implementations receive the model; this base never reads it.
     */
    public abstract void setViewModel(ProjectLiveData viewModel);
}
