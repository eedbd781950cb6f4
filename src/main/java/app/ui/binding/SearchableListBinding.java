package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.navbar.NavBarViewModel;
import app.ui.toolbar.SearchableListState;

import com.cydevex.obobApp.R;

/**
 * Base for the searchable list layout with navigation. It holds a SearchableListState viewModel and a
 * NavBarViewModel state. inflate uses the default binding component.
 */
public abstract class SearchableListBinding extends LayoutBinding {

  public SearchableListState viewModel;

  public NavBarViewModel state;

  public static SearchableListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_searchable_list_with_navigation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public SearchableListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(SearchableListState viewModel);

  public abstract void setState(NavBarViewModel state);

}
