/*
 * Declares the abstract data-binding class for the add-project fragment layout. It holds the
 * included app bar and toolbar bindings and an AddProjectStates view model. inflate builds a
 * concrete instance through inflateInternal with the default binding component, and a subclass
 * supplies setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.project.state.AddProjectStates;

import com.cydevex.obobApp.R;

public abstract class AddProjectBinding extends LayoutBinding {

  public final AppBarBinding appBarBinding;

  public final ToolbarBinding toolbarBinding;

  public AddProjectStates viewModel;

  public AddProjectBinding(Object bindingComponent, View root, int localFieldCount
      , AppBarBinding appBarBinding, FragmentContainerView navHost, ToolbarBinding toolbarBinding
      ) {
    super(bindingComponent, root, localFieldCount);
    this.appBarBinding = appBarBinding;
    // Marks the app bar binding as contained in this one, so it is bound as part of this layout,
    // and the same is done for the toolbar below.
    setContainedBinding(this.appBarBinding);
    this.toolbarBinding = toolbarBinding;
    setContainedBinding(this.toolbarBinding);
  }

  public static AddProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_add_project, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(AddProjectStates viewModel);

}
