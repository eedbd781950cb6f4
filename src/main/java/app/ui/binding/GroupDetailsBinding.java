/*
 * Binds a group details store to a screen whose title appears either as an editable field or as a
 * label, with a name field, a tinted badge and three included layouts. Changes to the store, its
 * list state, badge code, group and keyboard flag set dirty bits. executeBindings reads only the
 * parts whose masks match, then flushes the included bindings in the same pass. Edits flow back
 * through the title watchers into the group's name, and through the name field's text listener
 * into the store's searchable list state.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.group.Group;
import app.recyclerview.ItemListViewModel;
import app.ui.groupdetails.GroupDetailsStore;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar.SearchableListState;
import app.ui.toolbar2.ToolbarViewState;
import com.cydevex.obobApp.R;

public class GroupDetailsBinding extends FragmentGroupDetailsBinding {
   /**
    * Nine slots cover every view and included binding, from the root container at 0 to the action
    * buttons at 8.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
   public static final SparseIntArray sViewsWithIds;
   public GroupDetailsBinding.TextChangeListener textChangeListener;
   // Writes the edited title text back into the group's name
   public androidx.databinding.InverseBindingListener titleTextWatcher = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(GroupDetailsBinding.this.titleText);
         GroupDetailsStore viewModel = GroupDetailsBinding.this.viewModel;
         // Nothing is written when the store, its group field or the group itself is missing.
         if(viewModel != null) {
            androidx.databinding.ObservableField groupField = viewModel.group;
            if(groupField != null) {
               Group group = (Group)groupField.get();
               if(group != null) {
                  group.setName(text);
               }
            }
         }
      }
   };
   /**
    * Does the same for the title label's text, writing it into the same group name with the same
    * null checks.
    */
   public androidx.databinding.InverseBindingListener titleLabelWatcher = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(GroupDetailsBinding.this.titleLabel);
         GroupDetailsStore viewModel = GroupDetailsBinding.this.viewModel;
         if(viewModel != null) {
            androidx.databinding.ObservableField groupField = viewModel.group;
            if(groupField != null) {
               Group group = (Group)groupField.get();
               if(group != null) {
                  group.setName(text);
               }
            }
         }
      }
   };
   /**
    * Dirty bits: 1 is the list view state, 2 a replaced store or its field 0, 4 the badge code, 8
    * the group, 0x10 input enabled, 0x20 store field 2, and 0x40 the initial pass.
    */
   public long dirtyFlags = -1L;
   public final FrameLayout container;
   public final ActionButtonsBinding actionButtons;
   public final LinearLayout contentLayout;
   public final ToolbarBinding toolbar;
   public final ListLayoutBinding layoutList;

   static {
      // The root container at slot 0 includes the action buttons layout bound into slot 8. The
      // content layout at slot 1 includes the toolbar and list layouts at slots 6 and 7.
      sIncludes.setIncludes(0, new String[]{"action_buttons"}, new int[]{8}, new int[]{R.layout.action_buttons});
      sIncludes.setIncludes(1, new String[]{"toolbar", "layout_list"}, new int[]{6, 7}, new int[]{R.layout.toolbar, R.layout.layout_list});
      // No views are mapped by id alone.
      sViewsWithIds = null;
   }

   public GroupDetailsBinding(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
   }

   private GroupDetailsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      // Slots 5, 3, 4 and 2 map to nameEdit, titleText, titleLabel and badgeLabel, in the base
      // constructor's order.
      super(component, view, 5, (EditText)bindings[5], (EditText)bindings[3], (TextView)bindings[4], (TextView)bindings[2]);
      this.nameEdit.setTag(null);
      this.titleText.setTag(null);
      this.titleLabel.setTag(null);
      this.container = (FrameLayout)bindings[0];
      this.container.setTag(null);
      this.actionButtons = (ActionButtonsBinding)bindings[8];
      // Registers each included binding as a child of this one; the check skips an empty slot.
      if(this.actionButtons != null) {
         setContainedBinding(this.actionButtons);
      }
      this.contentLayout = (LinearLayout)bindings[1];
      this.contentLayout.setTag(null);
      this.toolbar = (ToolbarBinding)bindings[6];
      if(this.toolbar != null) {
         setContainedBinding(this.toolbar);
      }
      this.layoutList = (ListLayoutBinding)bindings[7];
      if(this.layoutList != null) {
         setContainedBinding(this.layoutList);
      }
      this.badgeLabel.setTag(null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Sets bit 0x40, which is part of every mask, and invalidates the included bindings too.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      GroupDetailsStore viewModel = this.viewModel;
      GroupDetailsBinding.TextChangeListener listener;
      String badgeCode;
      String groupName;
      int groupColor;
      ToolbarViewState toolbarViewState;
      boolean inputEnabled;
      ToolbarEvents events;
      ItemListViewModel listViewState;
      boolean editing;
      boolean notEditing;
      // Masks are 0x62 editing, 0x42 store only, 0x53 anything read through viewState, 0x43 list,
      // 0x52 input enabled, 0x46 badge and 0x4a group. Each includes 0x40, so the initial pass
      // fills everything.
      if((0x7fL & flags) != 0L) {
         // editing is a plain field rather than an observable. It is re-read only for a new store,
         // on the initial pass, or when the store reports field id 2, which sets bit 0x20.
         if((flags & 0x62L) != 0L) {
            if(viewModel != null) {
               editing = viewModel.editing;
            } else {
               editing = false;
            }
            notEditing = !editing;
         } else {
            editing = false;
            notEditing = false;
         }
         // Mask 0x42 means the events, the toolbar state and the text listener are refreshed only
         // for a new store or on the initial pass.
         long viewModelChanged = flags & 0x42L;
         events = viewModelChanged != 0L && viewModel != null ? viewModel.events : null;
         if((flags & 0x53L) != 0L) {
            SearchableListState content;
            if(viewModel != null) {
               content = viewModel.viewState;
            } else {
               content = null;
            }
            if((flags & 0x43L) != 0L) {
               if(content != null) {
                  listViewState = content.listViewState;
               } else {
                  listViewState = null;
               }
               // Slot 0 observes the list view state, which onFieldChange turns into bit 1.
               this.updateRegistration(0, listViewState);
            } else {
               listViewState = null;
            }
            if(viewModelChanged != 0L && content != null) {
               toolbarViewState = content.toolbar;
               // The text listener is reused across passes; its target is switched to the current
               // searchable list state before it is attached to the name field.
               listener = this.textChangeListener;
               if(listener == null) {
                  listener = new GroupDetailsBinding.TextChangeListener();
                  this.textChangeListener = listener;
               }
               listener.viewModel = content;
            } else {
               toolbarViewState = null;
               listener = null;
            }
            if((flags & 0x52L) != 0L) {
               androidx.databinding.ObservableBoolean enabledField;
               if(content != null) {
                  enabledField = content.keyboardVisible;
               } else {
                  enabledField = null;
               }
               // Slot 4 observes keyboardVisible, which drives focus of both edit fields as
               // inputEnabled.
               this.updateRegistration(4, enabledField);
               if(enabledField != null) {
                  inputEnabled = enabledField.get();
               } else {
                  inputEnabled = false;
               }
            } else {
               inputEnabled = false;
            }
         } else {
            toolbarViewState = null;
            listViewState = null;
            listener = null;
            inputEnabled = false;
         }
         if((flags & 0x46L) != 0L) {
            androidx.databinding.ObservableField badgeField;
            if(viewModel != null) {
               badgeField = viewModel.badgeCode;
            } else {
               badgeField = null;
            }
            // Slot 2 observes the badge code field. A change sets bit 4, which re-runs only this
            // read and the badge text below.
            this.updateRegistration(2, badgeField);
            if(badgeField != null) {
               badgeCode = (String)badgeField.get();
            } else {
               badgeCode = null;
            }
         } else {
            badgeCode = null;
         }
         // Example: when the group field reports a change, onFieldChange sets bit 8, so flags is
         // 8. Only the 0x4a checks pass. They re-register slot 3, re-read the group, and update
         // the title texts and the badge tint, while everything else is left as it was.
         if((flags & 0x4aL) != 0L) {
            androidx.databinding.ObservableField groupField;
            if(viewModel != null) {
               groupField = viewModel.group;
            } else {
               groupField = null;
            }
            this.updateRegistration(3, groupField);
            Group group;
            if(groupField != null) {
               group = (Group)groupField.get();
            } else {
               group = null;
            }
            if(group != null) {
               groupName = group.getName();
               groupColor = group.getColor();
            } else {
               // With no group the color is 0, so the badge is tinted with a fully transparent
               // color.
               groupColor = 0;
               groupName = null;
            }
         } else {
            groupColor = 0;
            groupName = null;
         }
      } else {
         toolbarViewState = null;
         notEditing = false;
         inputEnabled = false;
         editing = false;
         listViewState = null;
         events = null;
         listener = null;
         badgeCode = null;
         groupName = null;
         groupColor = 0;
      }
      if((0x52L & flags) != 0L) {
         ViewBindingAdapters.setFocused(this.nameEdit, inputEnabled);
         ViewBindingAdapters.setFocused(this.titleText, inputEnabled);
      }
      if((0x42L & flags) != 0L) {
         // Only the onTextChanged callback is set on the name field, and the other callbacks stay
         // unset; a null listener leaves the field without one.
         TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, listener, null, null);
         // The included bindings receive their view models here and are flushed at the end of this
         // method.
         this.actionButtons.setViewModel(events);
         this.toolbar.setViewModel(toolbarViewState);
      }
      if((0x4aL & flags) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, groupName);
         TextViewBindingAdapter.setText(this.titleLabel, groupName);
         // setBackgroundTintList exists only from API 21, so older devices keep the badge's
         // default background.
         if(getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
            this.badgeLabel.setBackgroundTintList(ColorStateList.valueOf(groupColor));
         }
      }
      // The title is shown as an editable field while editing and as a label otherwise, and the
      // action buttons are visible only while editing.
      if((0x62L & flags) != 0L) {
         ViewBindingAdapters.setVisible(this.titleText, editing);
         ViewBindingAdapters.setVisible(this.titleLabel, notEditing);
         ViewBindingAdapters.setVisible(this.actionButtons.getRoot(), editing);
      }
      // The inverse watchers are attached once, on the initial pass. They read viewModel when they
      // fire, so a new store needs no reattach.
      if((0x40L & flags) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.titleTextWatcher);
         TextViewBindingAdapter.setTextWatcher(this.titleLabel, null, null, null, this.titleLabelWatcher);
      }
      if((flags & 0x43L) != 0L) {
         this.layoutList.setViewModel(listViewState);
      }
      if((flags & 0x46L) != 0L) {
         TextViewBindingAdapter.setText(this.badgeLabel, badgeCode);
      }
      // Flushes each included binding's pending work in this pass, after its view model was set
      // above.
      executeBindingsOn(this.toolbar);
      executeBindingsOn(this.layoutList);
      executeBindingsOn(this.actionButtons);
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Local fields are 0 list, 1 store, 2 badge, 3 group and 4 input enabled. For the store,
      // field id 0 marks bit 2 and field id 2 marks 0x20 so editing is re-read. Other ids return
      // false.
      if(localFieldId != 0) {
         if(localFieldId != 1) {
            if(localFieldId != 2) {
               if(localFieldId != 3) {
                  if(localFieldId != 4) {
                     return false;
                  }
                  androidx.databinding.ObservableBoolean enabledField = (androidx.databinding.ObservableBoolean)object;
                  if(fieldId == 0) {
                     synchronized(this) {
                        dirtyFlags |= 0x10L;
                        changed = true;
                     }
                  }
                  return changed;
               }
               androidx.databinding.ObservableField groupField = (androidx.databinding.ObservableField)object;
               if(fieldId == 0) {
                  synchronized(this) {
                     dirtyFlags |= 8L;
                     changed = true;
                  }
               }
               return changed;
            }
            androidx.databinding.ObservableField badgeField = (androidx.databinding.ObservableField)object;
            if(fieldId == 0) {
               synchronized(this) {
                  dirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         GroupDetailsStore store = (GroupDetailsStore)object;
         if(fieldId == 0) {
            synchronized(this) {
               dirtyFlags |= 2L;
            }
         } else {
            if(fieldId != 2) {
               return changed;
            }
            synchronized(this) {
               dirtyFlags |= 0x20L;
            }
         }
         return true;
      }
      // For slot 0, field id 0 sets bit 1, which hands the list layout its view state again
      // through mask 0x43.
      ItemListViewModel listField = (ItemListViewModel)object;
      if(fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Passes the same owner on to all three included bindings.
      this.toolbar.setLifecycleOwner(lifecycleOwner);
      this.layoutList.setLifecycleOwner(lifecycleOwner);
      this.actionButtons.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      // Variable id 8 goes through setViewModel so that the store is also registered in slot 1;
      // other ids return false.
      if(8 == variableId) {
         this.setViewModel((GroupDetailsStore)value);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public void setViewModel(GroupDetailsStore viewModel) {
      // Index 1 matches the store case in onFieldChange, where field id 0 marks bit 2 and field id 2 marks
      // 0x20.
      this.updateRegistration(1, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 2 is in every mask executeBindings checks except the plain 0x40 test. A new store
         // therefore refreshes every view except for reattaching the inverse watchers.
         dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(8);
      super.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Reports pending work if this binding has dirty bits or any included binding does.
         if(dirtyFlags != 0L) {
            return true;
         }
      }
      if(this.toolbar.hasPendingBindings()) {
         return true;
      }
      if(this.layoutList.hasPendingBindings()) {
         return true;
      }
      if(this.actionButtons.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns 0x40 and drops earlier bits, which is harmless because every mask includes
         // 0x40; each included binding is invalidated before the rebind request.
         dirtyFlags = 64L;
      }
      this.toolbar.invalidateAll();
      this.layoutList.invalidateAll();
      this.actionButtons.invalidateAll();
      this.requestRebind();
   }

   public static class TextChangeListener implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
      public SearchableListState viewModel;

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
         // Forwards each change in the name field's text to the searchable list state;
         // executeBindings sets viewModel before attaching this listener.
         this.viewModel.setText(text);
      }
   }
}
