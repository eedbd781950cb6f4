/*
 * Keeps the add-group form's views in step with a GroupFormState. setViewModel and the three
 * observed fields raise dirty bits and request a rebind. executeBindings then reads only what the
 * raised bits require, re-points the field registrations, pushes values to the name field, its
 * lock and the progress bar, and hands states to the included toolbar and action buttons. Text
 * typed into the name field comes back through titleListener, and the constructor ends with
 * invalidateAll so that the first pass is a full one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.group.state.GroupFormState;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.ToolbarViewState;
import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cydevex.obobApp.R;

/**
 * Binds the group form: name input, loading lock, saving spinner, plus included toolbar and action
 * buttons. Bits: 0x1 name, 0x2 saving, 0x4 loading, 0x8 viewModel, 0x10 full rebind.
 */
public class FragmentAddGroupBindingImpl extends FragmentAddGroupBinding {
  /**
   * Shared by all instances, filled once in the static block and passed to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * A contained binding whose passes are run from this one's executeBindings.
   */
  public final ToolbarBinding toolbarBinding;

  public final FrameLayout rootLayout;

  public final LinearLayout formLayout;

  public final ActionButtonsBinding actionButtonsBinding;

  /**
   * Two-way half of the name field. Edit text content is pushed into groupNameInput. With no
   * viewModel or no field, the edit is dropped.
   */
  public InverseBindingListener titleListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.groupNameInput
      String groupNameInputGetValue = TextViewBindingAdapter.getTextString(FragmentAddGroupBindingImpl.this.editText);
      // The viewModel is read at edit time, so the text goes to whichever state is bound then.
      GroupFormState viewModel = FragmentAddGroupBindingImpl.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> viewModelGroupNameInput = viewModel.groupNameInput;
        if (viewModelGroupNameInput != null) {
          // Setting the field fires slot 0 and marks 0x1, so the next pass writes the same value
          // back to the edit text.
          viewModelGroupNameInput.set(groupNameInputGetValue);
        }
      }
    }
  };

  public final ProgressBar progressBar;

  /**
   * -1 marks everything dirty until the constructor's invalidateAll narrows it to 16.
   */
  public long dirtyFlags = -1;

  static {
    // Eight slots. Slot 1 hosts the toolbar (slot 4) and the action buttons (slot 5). Slots 6 and
    // 7 are reached only by view id.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Both includes sit inside slot 1, the form layout: the toolbar tag goes to slot 4 with the
    // toolbar layout, and the action_buttons tag goes to slot 5 with the action_buttons layout.
    sIncludes.setIncludes(1, new String[] {"toolbar", "action_buttons"},
      new int[] {4, 5}, new int[] {R.layout.toolbar, R.layout.action_buttons});
    sViewsWithIds = new SparseIntArray();
    // These become addNewLayout and typeNameLabel in the base constructor.
    sViewsWithIds.put(R.id.add_new_layout, 6);
    sViewsWithIds.put(R.id.type_name_label, 7);
  }

  public FragmentAddGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 matches the size of sIncludes, covering slots 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentAddGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields: 0 groupNameInput, 1 isSaving, 2 isLoading, matching onFieldChange.
    super(bindingComponent, root, 3
      ,(LinearLayout) bindings[6]
      ,(EditText) bindings[2]
      ,(TextView) bindings[7]);
    // The binding tags that mapBindings used to find these views are cleared now that the slots
    // are fixed.
    this.editText.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.formLayout = (LinearLayout) bindings[1];
    this.formLayout.setTag(null);
    this.toolbarBinding = (ToolbarBinding) bindings[4];
    // A contained include hands its rebind requests to this binding, so one pass covers all three.
    setContainedBinding(this.toolbarBinding);
    this.actionButtonsBinding = (ActionButtonsBinding) bindings[5];
    setContainedBinding(this.actionButtonsBinding);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16 is the 0x10 bit, which every mask below includes (0x19, 0x1a, 0x18, 0x1c), so a full
        // rebind refreshes everything.
        dirtyFlags = 16;
    }
    // The includes are invalidated here but executed only from this binding's executeBindings.
    this.toolbarBinding.invalidateAll();
    this.actionButtonsBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in an include counts too, since this binding's pass is what runs it.
    if (this.toolbarBinding.hasPendingBindings()) {
        return true;
    }
    if (this.actionButtonsBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 8 is the viewModel variable, the id RecyclerViewItem uses by default; any other id is
    // refused.
    if (8 == variableId) {
        setViewModel((GroupFormState) variable);
        return true;
    }

    return false;
  }

  @Override
  public void setViewModel(GroupFormState _viewModel) {
    // The field is written before the bit is raised, so the pass that follows reads the new state.
    this.viewModel = _viewModel;
    synchronized(this) {
        // 0x8 is in every derived mask, so a new viewModel re-reads all fields and re-points all
        // three registrations.
        dirtyFlags |= 0x8L;
    }
    // Notifies callbacks observing this binding as an Observable that variable 8 changed.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    this.actionButtonsBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true makes ViewDataBinding schedule a rebind; false leaves it idle.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelGroupNameInput((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelIsSaving((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGroupNameInput(ObservableField<String> ViewModelGroupNameInput, int fieldId) {
    // fieldId 0 means the whole observable changed, which is how these fields report a new value;
    // other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsSaving(ObservableBoolean ViewModelIsSaving, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Cleared under the lock so bits raised during this pass, including by the text listener,
      // are kept for the next one.
      this.dirtyFlags = 0;
    }
    // Read once, so the whole pass works on one object even if setViewModel runs meanwhile.
    GroupFormState viewModel = this.viewModel;
    String viewModelGroupNameInputGetValue;
    ToolbarEvents viewModelActionButtonsState;
    ToolbarViewState viewModelToolbarState;
    boolean viewModelIsLoadingValue;
    boolean viewModelIsSavingValue;

    // 0x1f covers every bit; with none raised, the pass only runs the includes.
    if ((dirtyFlags & 0x1fL) != 0) {
        // 0x19 is 0x10, 0x8 and 0x1. A name change alone raises 0x1, which enters this branch but
        // not the saving or loading branches.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> viewModelGroupNameInput;
            if (viewModel != null) {
                viewModelGroupNameInput = viewModel.groupNameInput;
            } else {
                viewModelGroupNameInput = null;
            }
            // updateRegistration moves slot 0 onto the current field, or clears it when the field
            // is null, so a replaced field stops reporting here.
            updateRegistration(0, viewModelGroupNameInput);
            if (viewModelGroupNameInput != null) {
                viewModelGroupNameInputGetValue = viewModelGroupNameInput.get();
            } else {
                viewModelGroupNameInputGetValue = null;
            }
        } else {
            viewModelGroupNameInputGetValue = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableBoolean viewModelIsSaving;
            if (viewModel != null) {
                viewModelIsSaving = viewModel.isSaving;
            } else {
                viewModelIsSaving = null;
            }
            updateRegistration(1, viewModelIsSaving);
            if (viewModelIsSaving != null) {
                viewModelIsSavingValue = viewModelIsSaving.get();
            } else {
                viewModelIsSavingValue = false;
            }
        } else {
            // The false here is never applied, because the 0x1a guard on the progress bar fails
            // too.
            viewModelIsSavingValue = false;
        }
        // These two states are plain fields. Changes made inside them after binding are not
        // observed here, only a new viewModel or a full rebind.
        if (((dirtyFlags & 0x18L) != 0) && (viewModel != null)) {
            viewModelActionButtonsState = viewModel.formActions;
            viewModelToolbarState = viewModel.headerState;
        } else {
            viewModelActionButtonsState = null;
            viewModelToolbarState = null;
        }
        // 0x1c is 0x10, 0x8 and 0x4, so only a loading change or a wider rebind reads isLoading.
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean viewModelIsLoading;
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading;
            } else {
                viewModelIsLoading = null;
            }
            updateRegistration(2, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                viewModelIsLoadingValue = viewModelIsLoading.get();
            } else {
                viewModelIsLoadingValue = false;
            }
        } else {
            viewModelIsLoadingValue = false;
        }
    } else {
        // None of these defaults is pushed: each write below needs one of the bits that was just
        // found clear.
        viewModelGroupNameInputGetValue = null;
        viewModelIsSavingValue = false;
        viewModelActionButtonsState = null;
        viewModelToolbarState = null;
        viewModelIsLoadingValue = false;
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // A null value shows as empty text. setText skips unchanged text, so the write-back after an
      // edit does not loop through the listener.
      TextViewBindingAdapter.setText(this.editText, viewModelGroupNameInputGetValue);
    }
    // Example: isLoading turning true raises 0x4. That bit is in 0x1c but not in 0x19 or 0x1a, so
    // only the lock updates.
    if ((dirtyFlags & 0x1cL) != 0) {
      // The edit text is locked while loading. Saving does not lock it.
      ViewBindingAdapters.setLocked(this.editText, viewModelIsLoadingValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The inverse listener is attached only on a full rebind, because it never changes.
      TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.titleListener);
    }
    // Only a new viewModel or a full rebind replaces the include states; a null viewModel hands
    // both includes null.
    if ((dirtyFlags & 0x18L) != 0) {
      this.toolbarBinding.setViewModel(viewModelToolbarState);
      this.actionButtonsBinding.setViewModel(viewModelActionButtonsState);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // The progress bar follows isSaving, not isLoading.
      ViewBindingAdapters.setVisible(this.progressBar, viewModelIsSavingValue);
    }
    // The included bindings run on every pass, after receiving their new states above.
    executeBindingsOn(this.toolbarBinding);
    executeBindingsOn(this.actionButtonsBinding);
  }
}
