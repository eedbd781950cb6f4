/*
 * Abstract binding for a row with an icon, a label and a switch that holds the row's switch view
 * state; the component, root view and local field count go to LayoutBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewstate.SwitchViewState;

public abstract class SwitchItemBinding extends LayoutBinding {
   public final ImageView iconView;
   public final TextView labelView;
   public final Switch toggle;
   public SwitchViewState viewModel;

   public SwitchItemBinding(Object component, View view, int localFieldCount, ImageView iconView, TextView labelView, Switch toggle) {
      super(component, view, localFieldCount);
      this.iconView = iconView;
      this.labelView = labelView;
      this.toggle = toggle;
   }
}
