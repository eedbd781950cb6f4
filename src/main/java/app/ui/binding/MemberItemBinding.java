/*
 * Builds the member row from a five-slot view map. On each pass with bit 1 or 2 set, it copies the
 * company name, image URL and name from the view state into the title, avatar and subtitle. Apart
 * from invalidateAll, setVariable is the only way the row is marked dirty after construction.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.members.state.MemberItemViewState;
import com.cydevex.obobApp.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a MemberItemViewState to a row with an avatar and two labels. It observes no fields, so
 * onFieldChange always returns false and the row changes only when a new view state is set.
 */
public class MemberItemBinding extends AvatarBindingBase {
   /**
    * Maps the admin label's id to slot 4, so that view is found by its id.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Dirty bits: 1 is a replaced view state and 2 the initial pass. executeBindings acts on either
    * through mask 3.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   static {
      sViewsWithIds.put(R.id.tv_admin, 4);
   }

   public MemberItemBinding(androidx.databinding.DataBindingComponent component, View view) {
      // The five slots are the root at 0, avatar at 1, subtitle at 2, title at 3 and the admin
      // label at 4.
      this(component, view, mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private MemberItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      // No local field slots are reserved, since nothing is observed.
      super(component, view, 0, (TextView)bindings[4], (TextView)bindings[3], (CircleImageView)bindings[1], (TextView)bindings[2]);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.titleView.setTag(null);
      this.avatarView.setTag(null);
      this.subtitleView.setTag(null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      if(8 == variableId) {
         this.viewModel = (MemberItemViewState)value;
         synchronized(this) {
            dirtyFlags |= 1L;
         }
         this.notifyPropertyChanged(8);
         super.requestRebind();
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      MemberItemViewState viewModel = this.viewModel;
      // Mask 3 covers both a new view state (bit 1) and the initial pass (bit 2), and either one
      // refreshes all four bound views.
      long viewModelChanged = flags & 3L;
      String companyName = null;
      String imageUrl;
      String name;
      if(viewModelChanged != 0L && viewModel != null) {
         companyName = viewModel.companyName;
         imageUrl = viewModel.imageUrl;
         name = viewModel.name;
      } else {
         // Without a view state all three values stay null, so the labels and the avatar are
         // cleared.
         imageUrl = null;
         name = null;
      }
      if(viewModelChanged != 0L) {
         TextViewBindingAdapter.setText(this.titleView, companyName);
         // The avatar's visibility is driven by the URL string itself, and the image is then
         // loaded from the same URL.
         ViewBindingAdapters.setVisible(this.avatarView, imageUrl);
         ViewBindingAdapters.loadImage(this.avatarView, imageUrl);
         TextViewBindingAdapter.setText(this.subtitleView, name);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns bit 2 and drops earlier bits, which mask 3 covers anyway.
         dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
