/*
 * Abstract binding for the group details screen that holds two edit fields, two labels and the
 * current store, leaving variable handling to a subclass. inflate builds it through the data
 * binding library using the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.groupdetails.GroupDetailsStore;
import com.cydevex.obobApp.R;

public abstract class FragmentGroupDetailsBinding extends ViewDataBinding {
   public final EditText nameEdit;
   public final TextView badgeLabel;
   public final TextView titleLabel;
   public final EditText titleText;
   public GroupDetailsStore viewModel;

   /**
    * Views arrive in the order nameEdit, titleText, titleLabel, badgeLabel, which differs from the
    * field order.
    */
   public FragmentGroupDetailsBinding(Object component, View view, int localFieldCount, EditText nameEdit, EditText titleText, TextView titleLabel, TextView badgeLabel) {
      super(component, view, localFieldCount);
      this.nameEdit = nameEdit;
      this.titleText = titleText;
      this.titleLabel = titleLabel;
      this.badgeLabel = badgeLabel;
   }

   public static FragmentGroupDetailsBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      // The result relies on fragment_group_details producing this binding type.
      return inflateInternal(inflater, R.layout.fragment_group_details, group, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   /**
    * GroupDetailsBinding's version registers the store as an observed field, marks it dirty and
    * requests a rebind.
    */
   public abstract void setViewModel(GroupDetailsStore viewModel);
}
