/*
 * Binds one settings header row (icon, label, expand arrow and row click) to a
 * SettingsHeaderState. A new viewModel sets bit 0x2, and a change of its observed isExpanded flag
 * sets 0x1. executeBindings clears the bits and updates only the views they affect. A row click
 * reaches handleClick through an IndexedClickListener. handleClick flips isExpanded for expandable
 * items and then posts the item's action to its live data, and the flag change in turn triggers
 * the arrow update.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.ui.listener.IndexedClickListener;
import app.profile.settings.SettingsHeaderState;
import app.common.view.binding.adapters.ViewBindingAdapters;

import com.cydevex.obobApp.R;

/**
 * Binds a settings header row. Bits: 0x1 isExpanded, 0x2 viewModel, 0x4 full rebind. Clicks go
 * to handleClick with source id 1.
 */
public class ExpandableItemBinding extends ExpandableItemBindingBase  implements IndexedClickListener.ClickCallback {
  public final LinearLayout rootLayout;

  public final ImageView arrowIcon;

  /**
   * Created once in the constructor and attached to the row only on a full rebind.
   */
  public final View.OnClickListener onRowClick;

  public long dirtyFlags = -1;

  public ExpandableItemBinding(DataBindingComponent bindingComponent, View root) {
    // The 4 slots are read as 0 root layout, 1 icon, 2 label and 3 arrow icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ExpandableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: slot 0 is isExpanded.
    super(bindingComponent, root, 1
      ,(ImageView) bindings[1]
      ,(TextView) bindings[2]);
    this.icon.setTag(null);
    this.label.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.arrowIcon = (ImageView) bindings[3];
    this.arrowIcon.setTag(null);
    setRootTag(root);
    this.onRowClick = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 lies inside masks 0x6 and 0x7, so a full rebind refreshes the icon, label, arrow
        // visibility, arrow drawable and click listener.
        dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 8 is the viewModel variable, as passed to notifyPropertyChanged.
    if (8 == variableId) {
        setViewModel((SettingsHeaderState) variable);
        return true;
    }

    return false;
  }

  @Override
  public void setViewModel(SettingsHeaderState viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsExpanded((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsExpanded(ObservableBoolean viewModelIsExpanded, int fieldId) {
    // Only field id 0, a change of the whole boolean, marks the arrow dirty.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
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
      this.dirtyFlags = 0;
    }
    SettingsHeaderState viewModel = this.viewModel;
    // 0x7 covers every bit that setters and callbacks set, while the pass bits 0x8 and 0x10 lie
    // above it.
    long expandFlags = dirtyFlags & 0x7L;
    ObservableBoolean viewModelIsExpanded = null;
    Drawable arrowDrawable = null;
    int viewModelIcon = 0;
    boolean viewModelExpandable;
    int viewModelLabel;

    if (expandFlags != 0) {
        boolean expanded = false;
        int icon;
        // When only isExpanded changed, icon, label and expandable stay at zero and false, which
        // is harmless because they are applied only under 0x6.
        if (((dirtyFlags & 0x6L) != 0) && (viewModel != null)) {
            icon = viewModel.icon;
            viewModelExpandable = viewModel.expandable;
            viewModelLabel = viewModel.label;
        } else {
            icon = 0;
            viewModelExpandable = false;
            viewModelLabel = 0;
        }
        if (viewModel != null) {
            viewModelIsExpanded = viewModel.isExpanded;
        }
        // Moves slot 0 to the current isExpanded, so toggles on a replaced viewModel are no
        // longer observed.
        updateRegistration(0, viewModelIsExpanded);
        if (viewModelIsExpanded != null) {
            expanded = viewModelIsExpanded.get();
        }
        if (expandFlags != 0) {
            // Records in the local flags which arrow branch was taken, 0x10 for expanded and 0x8
            // for collapsed.
            dirtyFlags |= expanded ? 0x10L : 0x8L;
        }
        // Shows "less" when expanded and "more" otherwise. A missing isExpanded counts as
        // collapsed.
        arrowDrawable = AppCompatResources.getDrawable(this.arrowIcon.getContext(),
            expanded ? R.drawable.less : R.drawable.more);
        viewModelIcon = icon;
    } else {
        viewModelExpandable = false;
        viewModelLabel = 0;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindingAdapters.setImageResource(this.icon, viewModelIcon);
      this.label.setText(viewModelLabel);
      ViewBindingAdapters.setVisible(this.arrowIcon, viewModelExpandable);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(onRowClick);
    }
    // When no bit in 0x7 is set, arrowDrawable stays null, but this block is then skipped.
    if ((dirtyFlags & 0x7L) != 0) {
      this.arrowIcon.setImageDrawable(arrowDrawable);
    }
  }

  @Override
  public final void handleClick(int sourceId, View view) {
    // Reads the field once so that the whole click works on one viewModel.
    SettingsHeaderState viewModel = this.viewModel;
    if (viewModel != null) {
      // only expandable items toggle their expanded state
      if (viewModel.expandable) {
        ObservableBoolean viewModelIsExpanded = viewModel.isExpanded;
        // For example, false becomes true, and the action records true before the observable is
        // set, so the set triggers onChangeViewModelIsExpanded and a rebind that swaps the arrow
        // to less.
        boolean expanded = !viewModelIsExpanded.get();
        viewModel.action.expanded = expanded;
        viewModelIsExpanded.set(expanded);
      }
      // Non-expandable rows still post their action on every click, with expanded left unchanged.
      viewModel.actionLiveData.setValue(viewModel.action);
    }
  }
}
