/*
 * Binds the gallery search screen to an IxsaRixState and pushes parts of it into three nested
 * bindings: the toolbar, the list and the project action buttons. Each observed value sits in a
 * numbered slot from 0 to 5, and onFieldChange turns a change in a slot into a dirty bit;
 * setViewModel and invalidateAll set bits 0x20 and 0x40. executeBindings swaps the bits to zero
 * under the lock, reads only the state the set bits need, writes the matching views and then runs
 * the nested bindings. Taps on the title and the edit icon come back through IndexedClickListener
 * to handleClick.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.viewmodel.EventWrapper;
import app.gallery.state.GalleryViewModel;
import app.ixsarix.state.IxsaRixState;
import app.project.list.ProjectLiveData;
import app.recyclerview.ItemListViewModel;
import app.ui.listener.IndexedClickListener;
import app.ui.toolbar.SearchableListState;
import app.ui.toolbar2.ToolbarViewState;

import com.cydevex.obobApp.R;

public class IxsaRixFragmentBindingImpl extends IxsaRixFragmentBinding implements IndexedClickListener.ClickCallback {
    /**
     * Records which layouts are included and at which binding indices; it is filled in by the
     * static block at the end of the class.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout frameLayout;
    /**
     * Nested binding for the included action buttons at index 8; it receives projectSource.
     */
    public final ProjectActionButtonsBinding actionButtonsBinding;
    public final LinearLayout contentLayout;
    public final ToolbarBinding toolbarBinding;
    public final TextView titleView;
    public final ImageView editIcon;
    public final View.OnClickListener onTitleClick;
    public final View.OnClickListener onIconClick;
    /**
     * Created the first time it is needed and kept across passes, so the same watcher object is
     * installed again with only its viewModel replaced.
     */
    public SearchTextWatcher textWatcher;
    /**
     * Reads emptyText's current string and stores it in viewModel.searchQuery; nothing happens if
     * the view model or that field is null.
     */
    public androidx.databinding.InverseBindingListener textAttrChanged;
    /**
     * Guarded by synchronized(this). A set bit selects which parts executeBindings recomputes; for
     * example, 0x8 alone redoes only the emptyText write.
     */
    public long dirtyFlags;

    public IxsaRixFragmentBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // Nine slots: 0 frame, 1 content layout, 2 empty text, 3 search field, 4 title, 5 edit
        // icon, 6 toolbar include, 7 list include and 8 action buttons include.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private IxsaRixFragmentBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Six local fields, matching registration ids 0–5 that onFieldChange dispatches on.
        super(dataBindingComponent, root, 6, (EditText) bindings[3], (TextView) bindings[2], (ListLayoutBinding) bindings[7]);
        textAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(emptyText);
                IxsaRixState viewModel = IxsaRixFragmentBindingImpl.this.viewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField<String> searchQuery = viewModel.searchQuery;
                    if (searchQuery != null) {
                        searchQuery.set(text);
                    }
                }
            }
        };
        // This -1L is overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.searchField.setTag(null);
        this.emptyText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.actionButtonsBinding = (ProjectActionButtonsBinding) bindings[8];
        if (this.actionButtonsBinding != null) {
            // Contained bindings forward their rebind requests here, so a single pass covers all
            // three nested layouts.
            setContainedBinding(this.actionButtonsBinding);
        }
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[6];
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.editIcon = (ImageView) bindings[5];
        this.editIcon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.onTitleClick = new IndexedClickListener(this, 1);
        this.onIconClick = new IndexedClickListener(this, 2);
        // Must run after the nested bindings and the listeners are assigned: it calls
        // invalidateAll on each nested binding, and the first pass installs onTitleClick and
        // onIconClick.
        invalidateAll();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // A click that arrives while viewModel is null is dropped. Case 2 posts a one-shot
        // EventWrapper around ToggleSpanCount.instance to events.
        switch (sourceId) {
            // Source 1 is the title view's listener and 2 is the edit icon's.
            case 1: {
                IxsaRixState viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleSelectionMode();
                }
                break;
            }
            case 2: {
                IxsaRixState viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.events.setValue(new EventWrapper<>(GalleryViewModel.ToggleSpanCount.instance));
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Swapping the bits under the lock means a change that arrives during the pass sets a
        // fresh bit and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IxsaRixState viewModel = this.viewModel;
        String searchQueryValue;
        ProjectLiveData projectSource;
        boolean selectionEnabledValue;
        ToolbarViewState toolbarState;
        SearchTextWatcher textWatcher;
        ItemListViewModel listViewState;
        boolean searchEnabledValue;
        // 0x7e covers every source this block reads (bits 0x2 through 0x40). A pass with only 0x1
        // or 0x80 skips it and leaves every local at null or false.
        if ((dirtyFlags & 0x7eL) != 0L) {
            // Example: a searchQuery change gives 0x8, which hits 0x68 but not 0x66 or 0x70, so
            // only the query is re-read and only emptyText is rewritten below.
            if ((dirtyFlags & 0x68L) != 0L) {
                androidx.databinding.ObservableField searchQuery;
                if (viewModel != null) {
                    searchQuery = viewModel.searchQuery;
                } else {
                    searchQuery = null;
                }
                // Moves slot 3's listener to the current searchQuery, dropping the one on a
                // previous view model's field; a null field removes it.
                updateRegistration(3, searchQuery);
                if (searchQuery != null) {
                    searchQueryValue = (String) searchQuery.get();
                } else {
                    searchQueryValue = null;
                }
            } else {
                searchQueryValue = null;
            }
            long viewModelDirty = dirtyFlags & 0x60L;
            // projectSource is taken only when the view model or an invalidate is pending (0x60).
            // On other passes it stays null, but the 0x60 write below is skipped as well.
            projectSource = viewModelDirty != 0L && viewModel != null ? viewModel.projectSource : null;
            if ((dirtyFlags & 0x70L) != 0L) {
                androidx.databinding.ObservableBoolean selectionEnabled;
                if (viewModel != null) {
                    selectionEnabled = viewModel.selectionEnabled;
                } else {
                    selectionEnabled = null;
                }
                updateRegistration(4, selectionEnabled);
                if (selectionEnabled != null) {
                    selectionEnabledValue = selectionEnabled.get();
                } else {
                    selectionEnabledValue = false;
                }
            } else {
                selectionEnabledValue = false;
            }
            // 0x66 adds the list-state and keyboard bits to 0x60, because both of those values
            // live under projectListState.
            if ((dirtyFlags & 0x66L) != 0L) {
                SearchableListState projectListState;
                if (viewModel != null) {
                    projectListState = viewModel.projectListState;
                } else {
                    projectListState = null;
                }
                // The toolbar state and the text watcher are refreshed only for 0x60, the same
                // mask that installs them on the views.
                if (viewModelDirty != 0L && projectListState != null) {
                    toolbarState = projectListState.toolbar;
                    textWatcher = this.textWatcher;
                    if (textWatcher == null) {
                        textWatcher = new SearchTextWatcher();
                        this.textWatcher = textWatcher;
                    }
                    // The reused watcher now forwards text to the current projectListState.
                    textWatcher.viewModel = projectListState;
                } else {
                    toolbarState = null;
                    textWatcher = null;
                }
                if ((dirtyFlags & 0x62L) != 0L) {
                    if (projectListState != null) {
                        listViewState = projectListState.listViewState;
                    } else {
                        listViewState = null;
                    }
                    // Slot 1 listens to the list state itself, so a change in it sets 0x2 and
                    // rebinds listBinding.
                    updateRegistration(1, listViewState);
                } else {
                    listViewState = null;
                }
                if ((dirtyFlags & 0x64L) != 0L) {
                    androidx.databinding.ObservableBoolean searchEnabled;
                    if (projectListState != null) {
                        // The search field's focus value comes from keyboardVisible, and slot 2
                        // listens to it.
                        searchEnabled = projectListState.keyboardVisible;
                    } else {
                        searchEnabled = null;
                    }
                    updateRegistration(2, searchEnabled);
                    if (searchEnabled != null) {
                        searchEnabledValue = searchEnabled.get();
                    } else {
                        searchEnabledValue = false;
                    }
                } else {
                    searchEnabledValue = false;
                }
            } else {
                listViewState = null;
                toolbarState = null;
                textWatcher = null;
                searchEnabledValue = false;
            }
        } else {
            searchQueryValue = null;
            listViewState = null;
            toolbarState = null;
            textWatcher = null;
            projectSource = null;
            searchEnabledValue = false;
            selectionEnabledValue = false;
        }

        if ((dirtyFlags & 0x64L) != 0L) {
            ViewBindingAdapters.setFocused(this.searchField, searchEnabledValue);
        }
        // A new view model or an invalidate hands the current watcher to searchField (null when
        // there is no list state), and gives new states to the action buttons and the toolbar.
        if ((dirtyFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.searchField, null, textWatcher, null, null);
            this.actionButtonsBinding.setViewModel(projectSource);
            this.toolbarBinding.setViewModel(toolbarState);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, searchQueryValue);
        }
        // Only an invalidate installs the click listeners and the emptyText change listener; they
        // read viewModel on use, so a new view model needs no reinstall.
        if ((dirtyFlags & 0x40L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.emptyText, null, null, null, this.textAttrChanged);
            this.titleView.setOnClickListener(this.onTitleClick);
            this.editIcon.setOnClickListener(this.onIconClick);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.listBinding.setViewModel(listViewState);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            ViewBindingAdapters.setSelected(this.titleView, selectionEnabledValue);
        }
        // Slot 5 follows the project's name, the title; its changes set bit 0x80.
        if ((dirtyFlags & 0xe0L) != 0L) {
            // Re-registering on 0x20 or 0x40 moves the listener to the new view model's field; on
            // 0x80 alone the same field is registered again and its new value is read.
            androidx.databinding.ObservableField<String> projectName = viewModel != null ? viewModel.projectName : null;
            updateRegistration(5, projectName);
            TextViewBindingAdapter.setText(this.titleView, projectName != null ? projectName.get() : null);
        }
        // Nested bindings run after this binding's own writes, so they bind the states that were
        // set on them just above in the same pass.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.listBinding);
        executeBindingsOn(this.actionButtonsBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        // Nested bindings are invalidated too, so a full rebind reaches every included layout.
        this.toolbarBinding.invalidateAll();
        this.listBinding.invalidateAll();
        this.actionButtonsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding also counts as pending here.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.listBinding.hasPendingBindings()) {
            return true;
        }
        if (this.actionButtonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 set bit 1<<n; for example, slot 3 sets 0x8. Returning true asks the base
        // class to schedule a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeListLayout((ListLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelListViewState((ItemListViewModel) object, fieldId);
            case 2 :
                return onChangeSearchEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSearchQuery((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelSelectionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                // Unlike slots 0 to 4, slot 5 accepts every fieldId.
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeListLayout(ListLayoutBinding listLayout, int fieldId) {
        // fieldId 0 is the data binding library's id for a change of the whole object; changes
        // reported with any other id are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListViewState(ItemListViewModel viewModelListViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchEnabled(androidx.databinding.ObservableBoolean searchEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchQuery(androidx.databinding.ObservableField viewModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectionEnabled(androidx.databinding.ObservableBoolean viewModelSelectionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed down so the nested bindings use the same owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.listBinding.setLifecycleOwner(lifecycleOwner);
        this.actionButtonsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the view model; other ids return false.
        if (8 == variableId) {
            setViewModel((IxsaRixState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(IxsaRixState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is in every mask of executeBindings except the invalidate-only 0x40, so a
            // new view model re-reads and re-registers all of its fields.
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Forwards each text change to SearchableListState.setText. viewModel is assigned in
     * executeBindings before the watcher is installed.
     */
    public static class SearchTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        public SearchableListState viewModel;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            viewModel.setText(s);
        }
    }
    /* flag mapping
        flag 0 (0x1L): listBinding
        flag 1 (0x2L): viewModel.projectListState.listViewState
        flag 2 (0x4L): viewModel.projectListState.searchEnabled
        flag 3 (0x8L): viewModel.searchQuery
        flag 4 (0x10L): viewModel.selectionEnabled
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
    static {
        // Nine entries, matching the count given to mapBindings. Entry 0 (the frame) includes the
        // action buttons at index 8, and entry 1 (the content layout) includes the toolbar and the
        // list at 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
            sIncludes.setIncludes(0, new String[] {"action_buttons_project_gallery"}, new int[] {8}, new int[] {R.layout.action_buttons_project_gallery});
            sIncludes.setIncludes(1, new String[] {"toolbar", "layout_list"}, new int[] {6, 7}, new int[] {R.layout.toolbar, R.layout.layout_list});
                // No views are mapped by id alone, so null is passed.
                sViewsWithIds = null;
    }
}
