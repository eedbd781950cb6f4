/*
 * Hosts a searchable list built from three included layouts plus a search field. The
 * SearchableListState's toolbar and listViewState go to the toolbar and list bindings, and the
 * NavBarViewModel goes to the bottom bar. Each text change in the field is forwarded to the
 * state's setText. Nothing is observed at this level, so only setting a new state or a new nav bar
 * model rebinds it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.navbar.NavBarViewModel;
import app.ui.toolbar.SearchableListState;

import com.cydevex.obobApp.R;

/**
 * Binding of fragment_searchable_list_with_navigation: the toolbar, a search field whose text goes
 * to the content as a TextMessage, the list and the bottom bar.
 */
public class FragmentSearchableListWithNavigationBinding extends SearchableListBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);

    static {
        // Five slots: the search field is in slot 1, and the toolbar, list and navigation includes
        // are in slots 2, 3 and 4, all declared in slot 0.
        sIncludes.setIncludes(0, new String[]{"toolbar", "layout_list", "layout_navigation"}, new int[]{2, 3, 4},
                new int[]{R.layout.toolbar, R.layout.layout_list, R.layout.layout_navigation});
    }

    public final EditText searchField;
    public final ToolbarBinding toolbar;
    public final ListLayoutBinding list;
    public final NavigationButtonsBinding navigation;

    public FragmentSearchableListWithNavigationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private FragmentSearchableListWithNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        searchField = (EditText) bindings[1];
        toolbar = include((ToolbarBinding) bindings[2]);
        list = include((ListLayoutBinding) bindings[3]);
        navigation = include((NavigationButtonsBinding) bindings[4]);
        setRootTag(root);
        // The on-change callback fires for every change to the text, including clearing it, so
        // setText receives each intermediate value rather than only the final one.
        TextViewBindingAdapter.setTextWatcher(searchField, null, (text, start, before, count) -> {
            if (viewModel != null) {
                viewModel.setText(text);
            }
        }, null, null);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setViewModel((SearchableListState) variable);
        return true;
    }

    @Override
    public void setViewModel(SearchableListState viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    public void setState(NavBarViewModel state) {
        this.state = state;
        variableChanged();
    }

    @Override
    protected void bind() {
        toolbar.setViewModel(viewModel == null ? null : viewModel.toolbar);
        list.setViewModel(viewModel == null ? null : viewModel.listViewState);
        // The nav state is passed on even when null, unlike the view-model parts, which are
        // unwrapped null-safely.
        navigation.setState(state);
    }
}
