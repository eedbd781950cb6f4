package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.project.state.ProjectViewState;
import com.cydevex.obobApp.R;

/**
 * Binds a ProjectViewState's name and focus state to an editable name field.
 */
public class ProjectNameBinding extends ProjectBindingBase {
   /**
    * Maps view ids to slots in the bindings array. Slots 2 and 3 become the icon and the label
    * passed to the base constructor.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Writes the edited text back into the view state's name field
   public f.n.h_2 nameWatcher = new f.n.h_2() {
      @Override
      public void a() {
         String text = e.a.b.a.j_2.A0(ProjectNameBinding.this.editName);
         ProjectViewState viewModel = ProjectNameBinding.this.projectViewModel;
         if(viewModel != null) {
            f.n.k_2<String> name = viewModel.name;
            if(name != null) {
               name.i(text);
            }
         }
      }
   };
   /**
    * Dirty bits: 1 is a name field change, 2 a focused field change, 4 a replaced view state, and
    * 8 the initial pass.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   static {
      sViewsWithIds.put(R.id.project_icon, 2);
      sViewsWithIds.put(R.id.project_name_label, 3);
   }

   public ProjectNameBinding(f.n.f_2 component, View view) {
      this(component, view, ViewDataBinding.x(component, view, 4, null, sViewsWithIds));
   }

   private ProjectNameBinding(f.n.f_2 component, View view, Object[] bindings) {
      super(component, view, 2, (EditText)bindings[1], (AppCompatImageView)bindings[2], (TextView)bindings[3]);
      this.editName.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      view.setTag(f.n.p.a.dataBinding, this);
      this.t();
   }

   @Override
   public void k() {
      long flags;
      synchronized(this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      ProjectViewState viewModel = this.projectViewModel;
      // Stays false when the focus bits are clear. It is only applied under mask 0xe.
      boolean focused = false;
      String name;
      // 0xd (8|4|1) covers the name and 0xe (8|4|2) covers focus.
      if((0xfL & flags) != 0L) {
         if((flags & 0xdL) != 0L) {
            f.n.k_2 nameField;
            if(viewModel != null) {
               nameField = viewModel.name;
            } else {
               nameField = null;
            }
            this.E(0, nameField);
            if(nameField != null) {
               name = (String)nameField.f;
            } else {
               name = null;
            }
         } else {
            name = null;
         }
         if((flags & 0xeL) != 0L) {
            f.n.j_2 focusedField;
            if(viewModel != null) {
               focusedField = viewModel.focused;
            } else {
               focusedField = null;
            }
            this.E(1, focusedField);
            if(focusedField != null) {
               focused = focusedField.f;
            }
         }
      } else {
         name = null;
      }
      if((0xdL & flags) != 0L) {
         e.a.b.a.j_2.O1(this.editName, name);
      }
      if((flags & 0xeL) != 0L) {
         b.h.a.c.u.z.a1(this.editName, focused);
      }
      // The watcher is attached once, on the initial pass. It reads projectViewModel when it
      // fires, so replacing the view state needs no reattach.
      if((flags & 8L) != 0L) {
         e.a.b.a.j_2.P1(this.editName, null, null, null, this.nameWatcher);
      }
   }

   @Override
   public boolean y(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Local field 0 is the name field and 1 the focused field. Only field id 0 marks either
      // dirty.
      if(localFieldId != 0) {
         if(localFieldId != 1) {
            return false;
         }
         f.n.j_2 focusedField = (f.n.j_2)object;
         if(fieldId == 0) {
            synchronized(this) {
               dirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      f.n.k_2 nameField = (f.n.k_2)object;
      if(fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public boolean D(int variableId, Object value) {
      boolean handled;
      if(8 == variableId) {
         this.setProjectViewModel((ProjectViewState)value);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   /**
    * Marking bit 4 makes the next pass re-read both the name and the focus from the new state.
    */
   @Override
   public void setProjectViewModel(ProjectViewState projectViewModel) {
      this.projectViewModel = projectViewModel;
      synchronized(this) {
         dirtyFlags |= 4L;
      }
      this.h(8);
      super.B();
   }

   @Override
   public boolean q() {
      synchronized(this) {
         if(dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void t() {
      synchronized(this) {
         dirtyFlags = 8L;
      }
      this.B();
   }
}
