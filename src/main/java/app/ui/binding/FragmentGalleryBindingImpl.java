/*
 * Drives the gallery screen from a GalleryViewModel with a dirty-bit scheme. setViewModel,
 * invalidateAll and the onFieldChange handlers set bits under a lock. executeBindings swaps the
 * bits out, recomputes only the values whose masks are hit, applies them to the search box, title
 * and includes, and then runs the four includes' own bindings. Observables are registered in four
 * local slots during that pass, so a change in one sets just its own bit and the next pass touches
 * only the views that depend on it. Clicks on the title and action icon return through handleClick
 * with their source ids.
 */
package app.ui.binding;

import app.common.view.binding.adapters.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cydevex.obobApp.R;
import app.common.viewmodel.EventWrapper;
import app.ui.listener.IndexedClickListener;
import app.recyclerview.ItemListViewModel;
import app.ui.navbar.NavBarViewModel;
import app.ui.toolbar2.ToolbarViewState;
import app.ui.toolbar.SearchableListState;
import app.ui.toolbar.ToolbarCommands;
import app.gallery.state.GalleryViewModel;

/**
 * Gallery screen with a search box, a title that toggles selection mode, and four included
 * layouts. Dirty bits: 1 is the list include, 2 the list view state, 4 the gallery events flag, 8
 * selection mode, 16 means the view model was replaced, 32 means a full refresh.
 */
public class FragmentGalleryBindingImpl extends FragmentGalleryBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots. The root (slot 0) includes navigation at 7 and the action buttons
        // at 8. The list container (slot 1) includes the toolbar at 5 and the list at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_navigation", "action_buttons_gallery"}, new int[]{7, 8}, new int[]{R.layout.layout_navigation, R.layout.action_buttons_gallery});
        sIncludes.setIncludes(1, new String[]{"toolbar", "layout_list"}, new int[]{5, 6}, new int[]{R.layout.toolbar, R.layout.layout_list});
        // Every view is reached through binding tags, so no id-only map is needed.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView actionIcon;
    @Nullable
    public final NavigationButtonsBinding navigationInclude;

    @Nullable
    public final ToolbarBinding listToolbarInclude;

    @Nullable
    public final EditorToolbarBinding editorToolbarInclude;

    // variables
    @Nullable
    public SearchTextWatcher textWatcher;
    // listeners
    public final View.OnClickListener actionIconClickListener;
    public final View.OnClickListener titleClickListener;
    // runtime
    public long dirtyFlags = -1L;

    public FragmentGalleryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // the views are mapped once and shared between this class and its superclass
    private FragmentGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four local fields, ids 0 to 3, matching the cases dispatched in onFieldChange.
        super(bindingComponent, root, 4, (EditText) bindings[2], (ListLayoutBinding) bindings[6]);
        // Clearing these tags removes the markers mapBindings used to find the views. The root is
        // then tagged with this binding so the binding can be looked up from the view.
        this.searchBox.setTag(null);
        this.contentLayout = (FrameLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.navigationInclude = (NavigationButtonsBinding) bindings[7];
        setContainedBinding(navigationInclude);
        this.editorToolbarInclude = (EditorToolbarBinding) bindings[8];
        setContainedBinding(editorToolbarInclude);
        this.listContainer = (LinearLayout) bindings[1];
        this.listContainer.setTag(null);
        this.listToolbarInclude = (ToolbarBinding) bindings[5];
        setContainedBinding(listToolbarInclude);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.actionIcon = (ImageView) bindings[4];
        this.actionIcon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // These indexes are the sourceIds handleClick switches on: 1 for the title and 2 for the
        // action icon.
        actionIconClickListener = new IndexedClickListener(this, 2);
        titleClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step. A bit set by another thread after
        // this point stays in the field and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works on one object even if
        // setViewModel runs meanwhile.
        final GalleryViewModel viewModel = this.viewModel;

        // Example: after setViewModel only bit 16 is set, and 16 meets masks 62, 48, 56, 54, 50
        // and 52, so every value is recomputed. After a selection mode change only bit 8 is set,
        // which meets just 62 and 56, so only the title and the editor toolbar are updated.
        NavBarViewModel viewModelSelection;
        ToolbarCommands viewModelLoader;
        ToolbarViewState viewModelGalleryToolbar;
        SearchTextWatcher searchTextWatcher;
        ItemListViewModel viewModelGalleryListViewState;
        boolean selectionMode;
        boolean keyboardVisible;

        // Mask 62 is every bit except 1. A change in the list include alone recomputes nothing
        // here.
        if ((dirtyFlags & 62L) != 0L) {
            // Mask 48 means the view model was replaced or a full refresh is running. Loader,
            // selection and the gallery toolbar are plain fields and are read only then.
            if ((dirtyFlags & 48L) != 0L && viewModel != null) {
                viewModelLoader = viewModel.loader;
                viewModelSelection = viewModel.selection;
            } else {
                viewModelSelection = null;
                viewModelLoader = null;
            }
            // Mask 56 adds bit 8, so a selection mode change on its own rereads just that flag.
            if ((dirtyFlags & 56L) != 0L) {
                ObservableBoolean viewModelSelectionMode = null;
                if (viewModel != null) {
                    viewModelSelectionMode = viewModel.selectionMode;
                }
                // Slot 3 links selection mode changes to onChangeViewModelSelectionMode. Passing
                // null clears the old registration when the model is gone.
                updateRegistration(3, viewModelSelectionMode);
                if (viewModelSelectionMode != null) {
                    selectionMode = viewModelSelectionMode.get();
                } else {
                    selectionMode = false;
                }
            } else {
                selectionMode = false;
            }
            // The gallery object is needed for the toolbar (48), the list state (50) and the
            // events flag (52). Mask 54 is their union.
            if ((dirtyFlags & 54L) != 0L) {
                SearchableListState viewModelGallery = null;
                if (viewModel != null) {
                    viewModelGallery = viewModel.gallery;
                }
                // The toolbar and watcher are read only under 48, and they are applied only under
                // 48 as well. A list or keyboard change alone therefore leaves the current toolbar
                // and watcher in place.
                if ((dirtyFlags & 48L) != 0L && viewModelGallery != null) {
                    viewModelGalleryToolbar = viewModelGallery.toolbar;
                    // One watcher is created lazily and reused. Only its item is repointed, so the
                    // search box keeps a single watcher instance.
                    searchTextWatcher = textWatcher;
                    if (searchTextWatcher == null) {
                        searchTextWatcher = new SearchTextWatcher();
                        textWatcher = searchTextWatcher;
                    }
                    searchTextWatcher.item = viewModelGallery;
                } else {
                    viewModelGalleryToolbar = null;
                    searchTextWatcher = null;
                }
                if ((dirtyFlags & 50L) != 0L) {
                    viewModelGalleryListViewState = null;
                    if (viewModelGallery != null) {
                        viewModelGalleryListViewState = viewModelGallery.listViewState;
                    }
                    // When there is no gallery, registering null drops the previous list state
                    // observation.
                    updateRegistration(1, viewModelGalleryListViewState);
                } else {
                    viewModelGalleryListViewState = null;
                }
                if ((dirtyFlags & 52L) != 0L) {
                    ObservableBoolean viewModelGalleryKeyboardVisible = null;
                    if (viewModelGallery != null) {
                        viewModelGalleryKeyboardVisible = viewModelGallery.keyboardVisible;
                    }
                    // Slot 2 reports keyboardVisible changes through
                    // onChangeViewModelGalleryEvents, which sets bit 4.
                    updateRegistration(2, viewModelGalleryKeyboardVisible);
                    if (viewModelGalleryKeyboardVisible != null) {
                        keyboardVisible = viewModelGalleryKeyboardVisible.get();
                    } else {
                        keyboardVisible = false;
                    }
                } else {
                    keyboardVisible = false;
                }
            } else {
                viewModelGalleryToolbar = null;
                searchTextWatcher = null;
                viewModelGalleryListViewState = null;
                keyboardVisible = false;
            }
        } else {
            viewModelLoader = null;
            viewModelGalleryToolbar = null;
            selectionMode = false;
            searchTextWatcher = null;
            viewModelSelection = null;
            viewModelGalleryListViewState = null;
            keyboardVisible = false;
        }
        if ((dirtyFlags & 52L) != 0L) {
            // Focus follows keyboardVisible, which is false when there is no gallery.
            ViewBindingAdapters.setFocused(this.searchBox, keyboardVisible);
        }
        if ((dirtyFlags & 48L) != 0L) {
            // When there is no gallery, the watcher is null, which removes the previous watcher
            // from the search box.
            TextViewBindingAdapter.setTextWatcher(this.searchBox, null, searchTextWatcher, null, null);
            // Includes get their view models before their bindings execute below, so they pick up
            // the new values in the same pass.
            this.navigationInclude.setState(viewModelSelection);
            this.editorToolbarInclude.setViewModel(viewModelLoader);
            this.listToolbarInclude.setViewModel(viewModelGalleryToolbar);
        }
        if ((dirtyFlags & 50L) != 0L) {
            // A list view state change alone (bit 2) meets 50 but not 48, so only the list include
            // is updated.
            this.listLayout.setViewModel(viewModelGalleryListViewState);
        }
        if ((dirtyFlags & 56L) != 0L) {
            // Selection mode shows the editor toolbar include and marks the title as selected.
            // Both fall back to false without a model.
            ViewBindingAdapters.setVisible(this.editorToolbarInclude.getRoot(), selectionMode);
            ViewBindingAdapters.setSelected(this.titleText, selectionMode);
        }
        // The click listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 32L) != 0L) {
            this.titleText.setOnClickListener(titleClickListener);
            this.actionIcon.setOnClickListener(actionIconClickListener);
        }
        executeBindingsOn(listToolbarInclude);
        executeBindingsOn(listLayout);
        executeBindingsOn(navigationInclude);
        executeBindingsOn(editorToolbarInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits are replaced, and 32 alone meets
            // every mask in executeBindings.
            dirtyFlags = 32L;
        }
        // A full refresh also forces all four includes to rebind.
        listToolbarInclude.invalidateAll();
        listLayout.invalidateAll();
        navigationInclude.invalidateAll();
        editorToolbarInclude.invalidateAll();
        // This only schedules a pass. Nothing is applied to the views until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under the same lock used to write them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here.
        if (listToolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (listLayout.hasPendingBindings()) {
            return true;
        }
        if (navigationInclude.hasPendingBindings()) {
            return true;
        }
        if (editorToolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes share this owner, so their LiveData follows the same lifecycle.
        listToolbarInclude.setLifecycleOwner(lifecycleOwner);
        listLayout.setLifecycleOwner(lifecycleOwner);
        navigationInclude.setLifecycleOwner(lifecycleOwner);
        editorToolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            // Id 8 is the only variable. Any other id returns false and changes nothing.
            setViewModel((GalleryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GalleryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The OR keeps bits already pending from field changes. Bit 16 makes the next pass
            // reread every value taken from the model.
            dirtyFlags |= 16L;
        }
        // Listeners of property 8, the view model, are notified before the rebind is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local ids map as follows: 0 list include, 1 list view state, 2 gallery events, 3
            // selection mode. Each one sets its matching dirty bit.
            case 3:
                return onChangeViewModelSelectionMode((ObservableBoolean) object, fieldId);
            case 0:
                return onChangeListLayout((ListLayoutBinding) object, fieldId);
            case 1:
                return onChangeViewModelGalleryListViewState((ItemListViewModel) object, fieldId);
            case 2:
                return onChangeViewModelGalleryEvents((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectionMode(ObservableBoolean ViewModelSelectionMode, int fieldId) {
        // fieldId 0 reports a whole-object change. Returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 8 meets 62 and 56: selection mode is reread and applied to the title and the
                // editor toolbar.
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListLayout(ListLayoutBinding ListLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 feeds no mask in executeBindings. It only keeps hasPendingBindings true
                // until the next pass.
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGalleryListViewState(ItemListViewModel ViewModelGalleryListViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 meets 62, 54 and 50, so only the list view state is reread and pushed to
                // the list include.
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGalleryEvents(ObservableBoolean ViewModelGalleryEvents, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 meets 62, 54 and 52, so keyboardVisible is reread and only the search box
                // focus is updated.
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        switch (sourceId) {
            case 2:
                // The view model is read once per click. Without a view model, the click is
                // ignored.
                GalleryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // A new wrapper is built for each click.
                    viewModel.events.setValue(new EventWrapper<>(GalleryViewModel.ToggleSpanCount.instance));
                }
                break;
            case 1:
                GalleryViewModel galleryViewModel = this.viewModel;
                if (galleryViewModel != null) {
                    // The title and the editor toolbar change only if the model then updates
                    // selectionMode, which reaches this binding through slot 3 and bit 8.
                    galleryViewModel.toggleSelectionMode();
                }
                break;
        }
    }

    /**
     * Forwards each text change from the search box to the current gallery content.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Repointed to the current gallery on each pass that meets mask 48, before the watcher is
         * attached to the search box.
         */
        public SearchableListState item;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // executeBindings always assigns item before it hands this watcher to the search box,
            // so item is set whenever callbacks arrive.
            item.setText(s);
        }
    }
}
