/*
 * Abstract base that holds three text views for a project row and passes the component, root and
 * local field count straight to LayoutBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.project.list.ProjectItemViewState;

/**
 * Three text views bound from a ProjectItemViewState. viewModel is a plain field with no setter
 * here.
 */
public abstract class NearbyProjectItemBinding extends LayoutBinding {
   public final TextView firstText;
   public final TextView secondText;
   public final TextView thirdText;
   public ProjectItemViewState viewModel;

   /**
    * The views are mapped by the subclass and passed in, and the argument order decides which
    * field each view becomes.
    */
   public NearbyProjectItemBinding(Object component, View view, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText) {
      super(component, view, localFieldCount);
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }
}
