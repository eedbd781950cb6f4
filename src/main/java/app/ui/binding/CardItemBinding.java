/*
 * Binds one gallery item view state to a card with an image, a title, a subtitle, a selection
 * checkbox and two labels. setVariable and onFieldChange only record dirty bits and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose mask matches. The view state's two observable booleans, selectionMode and selected,
 * are watched in local field slots 0 and 1. Its other values are read only when the view state is
 * replaced or on the initial pass. A long click selects the item, and taps on the card or checkbox
 * go to a shared click listener.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.gallery.state.GalleryItemViewState;
import app.ui.listener.IndexedLongClickListener;

public class CardItemBinding extends ImageBindingBase implements IndexedLongClickListener.LongClickCallback {
   /**
    * Created on the first executeBindings that has a view state, then reused; each later pass only
    * swaps its view state reference.
    */
   public CardItemBinding.CardClickListener cardClickListener;
   /**
    * Dirty bits: 1 is a selectionMode field change, 2 a selected field change, 4 a replaced view
    * state, and 8 the initial pass. The value starts all-ones, but the constructor's call to invalidateAll()
    * narrows it to 8.
    */
   public long dirtyFlags = -1L;
   public final CardView cardView;
   public final TextView titleLabel;
   public final TextView subtitleLabel;
   public final CheckBox selectionCheckBox;
   public final FrameLayout imageFrame;
   public final TextView pictureLabel;
   public final TextView badgeLabel;
   public final View.OnLongClickListener onCardLongClick;

   /**
    * The root view holds eight bound views; no included layouts and no id-only views are mapped,
    * hence the two nulls.
    */
   public CardItemBinding(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, mapBindings(component, view, 8, null, null));
   }

   private CardItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      // Two local field slots are reserved for the observed selectionMode and selected booleans.
      // Slot 1 of the mapped array is the image view handed to the base.
      super(component, view, 2, (ImageView)bindings[1]);
      // Clears the binding tags the layout used to locate each view.
      this.imageView.setTag(null);
      this.cardView = (CardView)bindings[0];
      this.cardView.setTag(null);
      this.titleLabel = (TextView)bindings[2];
      this.titleLabel.setTag(null);
      this.subtitleLabel = (TextView)bindings[3];
      this.subtitleLabel.setTag(null);
      this.selectionCheckBox = (CheckBox)bindings[4];
      this.selectionCheckBox.setTag(null);
      this.imageFrame = (FrameLayout)bindings[5];
      this.imageFrame.setTag(null);
      this.pictureLabel = (TextView)bindings[6];
      this.pictureLabel.setTag(null);
      this.badgeLabel = (TextView)bindings[7];
      this.badgeLabel.setTag(null);
      // Lets this binding be found again from its root view.
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Created once here and attached only on the initial pass; its calls arrive at
      // handleLongClick.
      this.onCardLongClick = new IndexedLongClickListener(this, 1);
      // Narrows the dirty bits to 8 so the first executeBindings fills every view.
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      // Variable id 8 is the only one accepted; any other id is left unhandled and returns false.
      if(8 == variableId) {
         this.viewModel = (GalleryItemViewState)value;
         synchronized(this) {
            // Bit 4 re-reads everything from the new view state, including registering both
            // observed fields again.
            dirtyFlags |= 4L;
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
      // Bits are taken and cleared together under the lock. A change reported while views are
      // being updated therefore sets fresh bits and leads to another pass rather than being lost.
      synchronized(this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      GalleryItemViewState viewModel = this.viewModel;
      boolean missingPictureOrUrl;
      String ownerName;
      boolean missingPictureAndUrl;
      CardItemBinding.CardClickListener clickListener;
      boolean showBadge;
      boolean selected;
      String projectName;
      String displayUri;
      boolean selectionMode;
      if((0xfL & flags) != 0L) {
         // Mask 0xd covers bits 1, 4 and 8. For example, when only the selected field changes,
         // flags is 2, so this block and the 0xc block are skipped and only the checkbox's checked
         // state is set below.
         if((flags & 0xdL) != 0L) {
            androidx.databinding.ObservableBoolean selectionModeField;
            if(viewModel != null) {
               selectionModeField = viewModel.selectionMode;
            } else {
               selectionModeField = null;
            }
            // Moves observation for slot 0 to the current selectionMode field; without a view
            // state there is nothing to observe and the value falls back to false.
            this.updateRegistration(0, selectionModeField);
            if(selectionModeField != null) {
               selectionMode = selectionModeField.get();
            } else {
               selectionMode = false;
            }
         } else {
            selectionMode = false;
         }
         // With no view state this branch yields null texts, false visibilities and a null click
         // listener, so the views below are cleared and the card and checkbox lose their click
         // handlers.
         if((flags & 0xcL) != 0L && viewModel != null) {
            missingPictureOrUrl = viewModel.missingPictureOrUrl;
            projectName = viewModel.projectName;
            ownerName = viewModel.ownerName;
            missingPictureAndUrl = viewModel.missingPictureAndUrl;
            clickListener = this.cardClickListener;
            if(clickListener == null) {
               clickListener = new CardItemBinding.CardClickListener();
               this.cardClickListener = clickListener;
            }
            // The listener's view state is updated before the listener is attached to the card and
            // checkbox below.
            clickListener.viewModel = viewModel;
            showBadge = viewModel.urlOnly;
            displayUri = viewModel.displayUri;
         } else {
            showBadge = false;
            displayUri = null;
            missingPictureAndUrl = false;
            clickListener = null;
            projectName = null;
            ownerName = null;
            missingPictureOrUrl = false;
         }
         if((flags & 0xeL) != 0L) {
            androidx.databinding.ObservableBoolean selectedField;
            if(viewModel != null) {
               selectedField = viewModel.selected;
            } else {
               selectedField = null;
            }
            // Slot 1 tracks the selected field, which onFieldChange reports back as bit 2.
            this.updateRegistration(1, selectedField);
            if(selectedField != null) {
               selected = selectedField.get();
            } else {
               selected = false;
            }
         } else {
            selected = false;
         }
      } else {
         projectName = null;
         selected = false;
         showBadge = false;
         selectionMode = false;
         missingPictureAndUrl = false;
         clickListener = null;
         displayUri = null;
         ownerName = null;
         missingPictureOrUrl = false;
      }
      // Mask 0xc fires on a replaced view state or on the initial pass. One listener instance is
      // attached to both the card and the checkbox.
      if((0xcL & flags) != 0L) {
         ViewBindingAdapters.loadImage(this.imageView, displayUri);
         this.cardView.setOnClickListener(clickListener);
         TextViewBindingAdapter.setText(this.titleLabel, projectName);
         TextViewBindingAdapter.setText(this.subtitleLabel, ownerName);
         this.selectionCheckBox.setOnClickListener(clickListener);
         ViewBindingAdapters.setVisible(this.imageFrame, missingPictureOrUrl);
         ViewBindingAdapters.setVisible(this.pictureLabel, missingPictureAndUrl);
         ViewBindingAdapters.setVisible(this.badgeLabel, showBadge);
      }
      // The long click listener reads the current view state when it fires, so replacing the view
      // state needs no reattach.
      if((8L & flags) != 0L) {
         this.cardView.setOnLongClickListener(this.onCardLongClick);
      }
      // Mask 0xe adds bit 2 so that a change to selected alone still updates the checkbox.
      if((0xeL & flags) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.selectionCheckBox, selected);
      }
      // The checkbox is shown only while selection mode is on, and bit 1 by itself is enough to
      // re-run this.
      if((flags & 0xdL) != 0L) {
         ViewBindingAdapters.setVisible(this.selectionCheckBox, selectionMode);
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Slot 0 is selectionMode and sets bit 1; slot 1 is selected and sets bit 2. Only field id 0
      // marks a change; other ids and unknown slots return false and request nothing.
      if(localFieldId != 0) {
         if(localFieldId != 1) {
            return false;
         }
         androidx.databinding.ObservableBoolean selectedField = (androidx.databinding.ObservableBoolean)object;
         if(fieldId == 0) {
            synchronized(this) {
               dirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      androidx.databinding.ObservableBoolean selectionModeField = (androidx.databinding.ObservableBoolean)object;
      if(fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final boolean handleLongClick(int sourceId, View view) {
      // Without a view state this returns false and the long click is not consumed; otherwise the
      // item is selected and the event is consumed.
      GalleryItemViewState viewModel = this.viewModel;
      boolean handled = true;
      if(viewModel != null) {
         viewModel.select();
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero bit, the initial pass included, counts as pending.
         if(dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, so earlier bits are dropped; bit 8 is in every mask
         // executeBindings checks, so the next pass still refreshes everything.
         dirtyFlags = 8L;
      }
      this.requestRebind();
   }

   /**
    * Shared by the card and its checkbox. executeBindings sets its view state before attaching it to either
    * view.
    */
   public static class CardClickListener implements View.OnClickListener {
      public GalleryItemViewState viewModel;

      @Override
      public void onClick(View view) {
         // Depends on executeBindings having assigned viewModel; the listener is attached in a
         // pass only after that field was set from a non-null view state.
         this.viewModel.onItemClick(view);
      }
   }
}
