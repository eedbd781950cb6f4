/*
 * Keeps a search screen's edit text, its included toolbar and its included list layout in step
 * with a SearchableListState. Setters and observed-field callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the affected values to the views and child bindings. Slot 0 observes the view model's list
 * state and slot 1 its keyboardVisible flag. Text typed into the edit text flows back to the view
 * model through one reused SearchTextWatcher.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.recyclerview.ItemListViewModel;
import app.ui.toolbar.SearchableListState;
import app.ui.toolbar2.ToolbarViewState;
import app.common.view.binding.adapters.ViewBindingAdapters;

import com.cydevex.obobApp.R;

/**
 * Binds an edit text plus included toolbar and list layouts to a SearchableListState. Dirty bits: 0x1
 * list, 0x2 menu state, 0x4 viewModel, 0x8 full rebind.
 */
public class EditTextListBinding extends ToolbarListBindingBase {
  /**
   * Describes the layouts included under root index 0: the toolbar goes to binding index 2 and the
   * list layout to index 3, out of 4 mapped views.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final LinearLayout rootLayout;

  public final ToolbarBinding toolbarBinding;

  public final ListLayoutBinding listBinding;

  public SearchTextWatcher textWatcher;

  /**
   * Starts at -1 so that every bit is set until the constructor's invalidateAll replaces it with
   * 8.
   */
  public long dirtyFlags = -1;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"toolbar", "layout_list"},
      new int[] {2, 3}, new int[] {R.layout.toolbar, R.layout.layout_list});
    sViewsWithIds = null;
  }

  public EditTextListBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 4-slot array that the private constructor reads as 0 root layout, 1 edit
    // text, 2 toolbar binding and 3 list binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private EditTextListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed fields, matching slots 0 and 1 in onFieldChange.
    super(bindingComponent, root, 2
      ,(EditText) bindings[1]);
    this.editText.setTag(null);
    this.toolbarBinding = (ToolbarBinding) bindings[2];
    setContainedBinding(this.toolbarBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.listBinding = (ListLayoutBinding) bindings[3];
    setContainedBinding(this.listBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit 8 is set, but the executeBindings masks 0xc, 0xd and 0xe all
        // include it, so every view and child is refreshed.
        dirtyFlags = 8;
    }
    // The child bindings keep their own dirty state, so they are invalidated separately.
    this.toolbarBinding.invalidateAll();
    this.listBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included binding also counts, because executeBindings runs both of
    // them.
    if (this.toolbarBinding.hasPendingBindings()) {
        return true;
    }
    if (this.listBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 8 is the viewModel variable, the same id that setViewModel passes to
    // notifyPropertyChanged.
    if (8 == variableId) {
        setViewModel((SearchableListState) variable);
        return true;
    }

    return false;
  }

  @Override
  public void setViewModel(SearchableListState viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x4 makes the next pass rebuild the watcher, toolbar, list and keyboard bindings
        // from the new model.
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    this.listBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelList((ItemListViewModel) object, fieldId);
      case 1 :
        return onChangeViewModelKeyboardVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelList(ItemListViewModel viewModelList, int fieldId) {
    // Only a change of the whole observable (field id 0) marks the list dirty, and other property
    // ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelKeyboardVisible(ObservableBoolean viewModelKeyboardVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change that arrives during this pass
      // sets fresh bits and causes another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchableListState viewModel = this.viewModel;
    boolean viewModelKeyboardVisibleValue = false;
    SearchTextWatcher textWatcher;
    ToolbarViewState toolbarState;
    ItemListViewModel viewModelList;

    // 0xf covers all four bits, and with none of them set, nothing below reads the viewModel.
    if ((dirtyFlags & 0xfL) != 0) {
        if (((dirtyFlags & 0xcL) != 0) && (viewModel != null)) {
          // the text watcher is created once and reused
          textWatcher = this.textWatcher;
          if (textWatcher == null) {
            textWatcher = new SearchTextWatcher();
            this.textWatcher = textWatcher;
          }
          // onTextChanged dereferences viewModel without a null check. It is only assigned here, from
          // a non-null viewModel.
          textWatcher.viewModel = viewModel;
          toolbarState = viewModel.toolbar;
        } else {
          textWatcher = null;
          toolbarState = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
          if (viewModel != null) {
            viewModelList = viewModel.listViewState;
          } else {
            viewModelList = null;
          }
          // Moves observation slot 0 to the current list state, and a null viewModel registers
          // null, so the previous list is no longer observed.
          updateRegistration(0, viewModelList);
        } else {
          viewModelList = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
          ObservableBoolean viewModelKeyboardVisible;
          if (viewModel != null) {
            viewModelKeyboardVisible = viewModel.keyboardVisible;
          } else {
            viewModelKeyboardVisible = null;
          }
          updateRegistration(1, viewModelKeyboardVisible);
          if (viewModelKeyboardVisible != null) {
            // A null keyboardVisible leaves the value false, so setLocked receives false.
            viewModelKeyboardVisibleValue = viewModelKeyboardVisible.get();
          }
        }
    } else {
        textWatcher = null;
        viewModelList = null;
        toolbarState = null;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ViewBindingAdapters.setLocked(this.editText, viewModelKeyboardVisibleValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Runs only for the viewModel or full-rebind bit, and with a null viewModel the watcher
      // passed here is null.
      TextViewBindingAdapter.setTextWatcher(this.editText, null, textWatcher, null, null);
      this.toolbarBinding.setViewModel(toolbarState);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.listBinding.setViewModel(viewModelList);
    }
    // Each child runs its own pending bindings after it has received the new values above.
    executeBindingsOn(this.toolbarBinding);
    executeBindingsOn(this.listBinding);
  }

  /**
   * Forwards every text change to viewModel.setText. viewModel must be set before the first change
   * arrives.
   */
  public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
    public SearchableListState viewModel;

    @Override
    public void onTextChanged(CharSequence s, int start,
        int before, int count) {
      this.viewModel.setText(s);
    }
  }
}
