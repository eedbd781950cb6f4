/*
 * Abstract binding base for a project screen that keeps an editable text view and the bindable
 * project state, and leaves accepting a new state to subclasses through setProjectViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.project.state.ProjectViewState;

public abstract class ProjectBindingBase extends ViewDataBinding {

    @NonNull
    public final EditText editText;
    @Bindable
    public ProjectViewState viewModel;

    public ProjectBindingBase(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull EditText editText, @NonNull AppCompatImageView locationIcon, @NonNull TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

    /**
     * Subclasses decide how a new state is stored and when views are refreshed.
     */
    public abstract void setProjectViewModel(@Nullable ProjectViewState viewModel);
}
