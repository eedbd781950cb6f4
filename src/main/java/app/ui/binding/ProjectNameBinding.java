/*
 * Two-way binds a project view state's name field to an edit text, and its focused flag to that
 * field's focus. The name and focused observables are watched in local slots 0 and 1. Their
 * changes, a replaced view state and the initial pass set dirty bits 1, 2, 4 and 8.
 * executeBindings applies these through mask 0xd for the text and 0xe for focus. In the other
 * direction, nameWatcher copies each edit into the name field.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.project.state.ProjectViewState;
import com.cydevex.obobApp.R;

public class ProjectNameBinding extends ProjectBindingBase {
   /**
    * The icon and label are found by id at slots 2 and 3 and are passed to the base with no
    * binding work of their own.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Writes the edited text back into the view state's name field
   public androidx.databinding.InverseBindingListener nameWatcher = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(ProjectNameBinding.this.editText);
         ProjectViewState viewModel = ProjectNameBinding.this.viewModel;
         // Edits made while there is no view state or name field are dropped.
         if(viewModel != null) {
            androidx.databinding.ObservableField<String> name = viewModel.name;
            if(name != null) {
               name.set(text);
            }
         }
      }
   };
   /**
    * Bits 1 and 2 are name and focused field changes, 4 a replaced view state and 8 the initial
    * pass; the all-ones start is narrowed to 8 by the constructor's invalidateAll.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   static {
      sViewsWithIds.put(R.id.project_icon, 2);
      sViewsWithIds.put(R.id.project_name_label, 3);
   }

   public ProjectNameBinding(androidx.databinding.DataBindingComponent component, View view) {
      // The four slots are the root at 0, the edit text at 1, the icon at 2 and the label at 3.
      this(component, view, mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private ProjectNameBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      // Two local field slots are reserved for the observed name and focused fields.
      super(component, view, 2, (EditText)bindings[1], (AppCompatImageView)bindings[2], (TextView)bindings[3]);
      this.editText.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      view.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      ProjectViewState viewModel = this.viewModel;
      boolean focused = false;
      String name;
      if((0xfL & flags) != 0L) {
         // Mask 0xd covers bits 1, 4 and 8. Example: when only focused changes, flags is 2, so the
         // name read and the text update are skipped and only focus is applied.
         if((flags & 0xdL) != 0L) {
            androidx.databinding.ObservableField nameField;
            if(viewModel != null) {
               nameField = viewModel.name;
            } else {
               nameField = null;
            }
            // Slot 0 observes the current name field. An edit that nameWatcher writes here comes
            // back through onFieldChange as bit 1, so the text is set again from the field.
            this.updateRegistration(0, nameField);
            if(nameField != null) {
               name = (String)nameField.get();
            } else {
               name = null;
            }
         } else {
            name = null;
         }
         if((flags & 0xeL) != 0L) {
            androidx.databinding.ObservableBoolean focusedField;
            if(viewModel != null) {
               focusedField = viewModel.focused;
            } else {
               focusedField = null;
            }
            this.updateRegistration(1, focusedField);
            if(focusedField != null) {
               // Without a view state or a focused field, focused keeps its default of false and
               // setFocused receives false.
               focused = focusedField.get();
            }
         }
      } else {
         name = null;
      }
      if((0xdL & flags) != 0L) {
         TextViewBindingAdapter.setText(this.editText, name);
      }
      if((flags & 0xeL) != 0L) {
         ViewBindingAdapters.setFocused(this.editText, focused);
      }
      // The watcher is attached once, on the initial pass. It reads viewModel when it
      // fires, so replacing the view state needs no reattach.
      if((flags & 8L) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.nameWatcher);
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Slot 0 is the name field and sets bit 1; slot 1 is focused and sets bit 2. Only field id 0
      // counts, and anything else returns false.
      if(localFieldId != 0) {
         if(localFieldId != 1) {
            return false;
         }
         androidx.databinding.ObservableBoolean focusedField = (androidx.databinding.ObservableBoolean)object;
         if(fieldId == 0) {
            synchronized(this) {
               dirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      androidx.databinding.ObservableField nameField = (androidx.databinding.ObservableField)object;
      if(fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      if(8 == variableId) {
         this.setProjectViewModel((ProjectViewState)value);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public void setProjectViewModel(ProjectViewState projectViewModel) {
      // The view state itself is not observed; only its name and focused fields are registered,
      // during the pass that bit 4 triggers.
      this.viewModel = projectViewModel;
      synchronized(this) {
         dirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(8);
      super.requestRebind();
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
         // Assigns 8 rather than ORing it in. Because 8 is in every mask, one pass refreshes the
         // text, the focus and the watcher.
         dirtyFlags = 8L;
      }
      this.requestRebind();
   }
}
