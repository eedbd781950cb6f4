package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listener.SwipeRefreshHandler;
import app.recyclerview.FullSpanLookup;
import app.recyclerview.ItemListViewModel;
import app.recyclerview.RecyclerViewItem;
import app.common.view.binding.adapters.ViewBindingAdapters;

import com.cydevex.obobApp.R;

import java.util.List;

/**
 * Binds a swipe-refresh list to an ItemListViewModel. Bits: 0x1 viewModel, 0x2 state, 0x4 items,
 * 0x8 span count, 0x10 full rebind. 0x40 and 0x20 are set during a pass for an empty or non-empty
 * list.
 */
public class RefreshableListBinding extends ListLayoutBinding  implements SwipeRefreshHandler.SwipeRefreshCallback {
  public final FrameLayout rootLayout;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView txtEmptyMessage;

  /**
   * Created once in the constructor and attached only on a full rebind, since it never changes.
   */
  public final SwipeRefreshLayout.OnRefreshListener refreshListener;

  public long dirtyFlags = -1;

  public RefreshableListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private RefreshableListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: slot 0 is the viewModel itself, registered in setViewModel.
    super(bindingComponent, root, 1
      ,(RecyclerView) bindings[2]);
    this.recyclerView.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
    this.swipeRefreshLayout.setTag(null);
    this.txtEmptyMessage = (TextView) bindings[3];
    this.txtEmptyMessage.setTag(null);
    setRootTag(root);
    this.refreshListener = new SwipeRefreshHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 16;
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
    if (8 == variableId) {
        setViewModel((ItemListViewModel) variable);
        return true;
    }

    return false;
  }

  @Override
  public void setViewModel(ItemListViewModel _viewModel) {
    // Registers the viewModel before storing it, so its property changes reach onChangeViewModel.
    updateRegistration(0, _viewModel);
    this.viewModel = _viewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ItemListViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ItemListViewModel viewModel, int fieldId) {
    // Property ids: 0 whole object, 6 state, 1 items, 3 span count. Other ids are ignored and
    // return false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 6: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
      case 1: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      case 3: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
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
    ItemListViewModel viewModel = this.viewModel;
    List<RecyclerViewItem> viewModelItems;
    boolean viewModelItemsIsEmpty;
    boolean viewModelAutoLoad;
    int viewModelSpanCount;
    ItemListViewModel.LoadState viewModelState;
    boolean viewModelStateEqualsLoading;

    if ((dirtyFlags & 0x1fL) != 0) {
        // 0x17 also includes the state bit (0x2). The empty message depends on state, so the
        // items check must rerun when only the state changes.
        long listFlags = dirtyFlags & 0x17L;
        if (listFlags != 0) {
            if (viewModel != null) {
                viewModelItems = viewModel.items;
            } else {
                viewModelItems = null;
            }
            if (viewModelItems != null) {
                viewModelItemsIsEmpty = viewModelItems.isEmpty();
            } else {
                // A null list counts as not empty, so the empty message stays hidden.
                viewModelItemsIsEmpty = false;
            }
            if (listFlags != 0) {
                if(viewModelItemsIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        } else {
            viewModelItems = null;
            viewModelItemsIsEmpty = false;
        }
        viewModelAutoLoad = ((dirtyFlags & 0x11L) != 0) && (viewModel != null) ? viewModel.autoLoad : false;
        if (((dirtyFlags & 0x19L) != 0) && (viewModel != null)) {
            viewModelSpanCount = viewModel.spanCount;
        } else {
            viewModelSpanCount = 0;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            if (viewModel != null) {
                viewModelState = viewModel.loadState;
            } else {
                viewModelState = null;
            }
            viewModelStateEqualsLoading = viewModelState == ItemListViewModel.LoadState.LOADING;
        } else {
            viewModelState = null;
            viewModelStateEqualsLoading = false;
        }
    } else {
        viewModelItems = null;
        viewModelAutoLoad = false;
        viewModelSpanCount = 0;
        viewModelItemsIsEmpty = false;
        viewModelState = null;
        viewModelStateEqualsLoading = false;
    }
    // the empty message shows only for an empty list once loading succeeded
    boolean showEmptyMessage = ((dirtyFlags & 0x40L) != 0)
        && (viewModel != null ? viewModel.loadState : viewModelState) == ItemListViewModel.LoadState.SUCCESS;
    // The message is shown only if this pass evaluated the items and found it empty. For example,
    // an empty list while LOADING stays hidden, and an empty list with SUCCESS is shown.
    long emptyMessageFlags = dirtyFlags & 0x17L;
    if (emptyMessageFlags == 0 || !viewModelItemsIsEmpty) {
      showEmptyMessage = false;
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // A null viewModel passes a null list here.
      ViewBindingAdapters.setItems(this.recyclerView, viewModelItems);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      RecyclerView recyclerView = this.recyclerView;
      LinearLayoutManager manager;
      // a span count above one uses a grid layout
      if (viewModelSpanCount > 1) {
        // For example, with a span count of 3 these layout ids are handed to FullSpanLookup
        // alongside the count.
        Integer[] fullSpanLayouts = {R.layout.item_date_header, R.layout.view_empty_space};
        // A span count of 0 (no viewModel) or 1 falls through to a linear manager. Any change of
        // span count builds a new manager that replaces the old one.
        GridLayoutManager gridManager = new GridLayoutManager(recyclerView.getContext(), viewModelSpanCount);
        manager = gridManager;
        gridManager.setSpanSizeLookup(new FullSpanLookup(fullSpanLayouts, recyclerView, viewModelSpanCount));
      } else {
        manager = new LinearLayoutManager(recyclerView.getContext());
      }
      recyclerView.setLayoutManager(manager);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.swipeRefreshLayout.setEnabled(viewModelAutoLoad);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      // The refresh spinner tracks LOADING. A null state stops it.
      this.swipeRefreshLayout.setRefreshing(viewModelStateEqualsLoading);
    }
    if (emptyMessageFlags != 0) {
      ViewBindingAdapters.setVisible(this.txtEmptyMessage, showEmptyMessage);
    }
  }

  /**
   * Pull to refresh: the list's view model gets a ReloadEvent, which its screen's view model
   * handles.
   */
  @Override
  public void handleRefresh(int sourceId) {
    ItemListViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.mediator.setValue(ItemListViewModel.ReloadEvent.INSTANCE);
    }
  }
}
