/*
 * Loads the user's photos page by page, groups them by date into card rows (span 2) or grid rows
 * (span 3), and submits them to the shared list state. Events from the state holder's stream reach
 * onChanged, which handles span toggles, search text, selection, toolbar commands and reloads, and
 * forwards any other UiEvent through events. The share and report actions read selectedIds and
 * items from this view model and post their results back on events. The selection mode is copied
 * onto each gallery row before a grouping is submitted.
 */
package app.gallery.preview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.UiEvent
import app.model.photoplus.PhotoPlus
import app.model.photoplus.getAllUserPhotoPlus
import app.recyclerview.ItemListViewModel
import app.recyclerview.RecyclerViewItem
import app.ui.navbar.coroutines.ExceptionHandlers
import app.ui.toolbar.ToolbarCommands
import app.ui.toolbar.SearchableListState
import app.gallery.state.GalleryItemViewState
import app.gallery.state.DateGroupingMapper
import app.gallery.state.CardDateGroupingMapper
import com.cydevex.obobApp.ObobApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryViewModel(application: Application) :
    AndroidViewModel(application), Observer<EventWrapper<Any>> {

    val cardMapper: CardDateGroupingMapper = CardDateGroupingMapper()
    val gridMapper: DateGroupingMapper = DateGroupingMapper()
    val stateHolder = app.gallery.state.GalleryViewModel()

    /**
     * The page that loadPhotos fetches and appends. A reload sets it back to 0.
     */
    var pageIndex = 0

    @JvmField var items = ArrayList<PhotoPlus>()
    /**
     * Holds row itemId values. ShareItemsAction compares them with uriOriginalThumbnail, and
     * CreateReportAction uses them as thumbnail URIs.
     */
    @JvmField val selectedIds = ArrayList<String>()

    val events = MediatorLiveData<EventWrapper<UiEvent>>().apply {
        // Makes this view model the observer of the state holder's events, so every event arrives
        // in onChanged.
        addSource(stateHolder.events as LiveData<EventWrapper<Any>>, this@GalleryViewModel)
    }

    init {
        // Runs after the property initializers, so events is already registered when the first
        // load starts.
        loadPhotos()
    }

    /**
     * Only rows whose view state is a GalleryItemViewState are touched. The second pass only sets
     * selected to true and never clears it.
     */
    private fun emitItems(rows: List<RecyclerViewItem>) {
        rows.asSequence()
            .mapNotNull { it.viewState }
            .filterIsInstance<GalleryItemViewState>()
            .forEach { it.selectionMode.set(stateHolder.selectionMode.get()) }

        rows.asSequence()
            .mapNotNull { it.viewState }
            .filterIsInstance<GalleryItemViewState>()
            .filter { selectedIds.contains(it.itemId) }
            .forEach { it.selected.set(true) }
    }

    /**
     * Used for search results, so the full items list stays as it is.
     */
    fun applyItems(items: List<PhotoPlus>) {
        val state = stateHolder.gallery.listViewState
        // Only spans 2 and 3 have a grouping; on any other span nothing is submitted.
        val grouped = when (state.spanCount) {
            2 -> cardMapper.groupByDate(items)
            3 -> gridMapper.groupByDate(items)
            else -> return
        }
        emitItems(grouped)
        state.submitItems(grouped)
    }

    override fun onChanged(event: EventWrapper<Any>) {
        // A wrapper whose content was already taken ends handling here.
        val value = event.contentIfNotHandled ?: return

        when (value) {
            is app.gallery.state.GalleryViewModel.ToggleSpanCount -> {
                val state = stateHolder.gallery.listViewState
                // Switches between spans 2 and 3 and regroups the full items list, so any search
                // filter is dropped.
                val grouped = when (state.spanCount) {
                    2 -> {
                        state.setSpanCount(3)
                        gridMapper.groupByDate(items)
                    }
                    3 -> {
                        state.setSpanCount(2)
                        cardMapper.groupByDate(items)
                    }
                    else -> return
                }
                emitItems(grouped)
                stateHolder.gallery.listViewState.submitItems(grouped)
            }

            is SearchableListState.TextMessage -> {
                val query = value.text
                // An empty query matches every photo, because any string contains "".
                val filtered = items.filter { it.matches(query) }
                applyItems(filtered)
            }

            is GalleryItemViewState.SelectionChanged -> {
                val itemId = value.itemId
                if (value.selected) {
                    // Adds without checking for an existing entry, while the removal below drops
                    // only the first matching entry.
                    selectedIds.add(itemId)
                } else if (selectedIds.contains(itemId)) {
                    selectedIds.remove(itemId)
                }
            }

            is GalleryItemViewState.OpenItem -> {
                val itemId = value.itemId
                // Opening a row also selects it before selection mode is toggled.
                if (! selectedIds.contains(itemId)) {
                    selectedIds.add(itemId)
                }
                stateHolder.toggleSelectionMode()
            }

            is ToolbarCommands.ToolbarCommand.Open -> {
                // Open is forwarded only while at least one item is selected.
                if (selectedIds.size > 0) {
                    events.value = EventWrapper(value as UiEvent)
                }
            }

            is ToolbarCommands.ToolbarCommand.Dismiss -> {
                // Runs in viewModelScope, so clearing the view model cancels it, and failures go
                // to the shared exception handler.
                viewModelScope.launch(ExceptionHandlers.exceptionHandler) {
                    ShareItemsAction(this@GalleryViewModel).invoke()
                }
            }

            is ToolbarCommands.ToolbarCommand.Reset -> {
                viewModelScope.launch(ExceptionHandlers.exceptionHandler) {
                    CreateReportAction(this@GalleryViewModel).invoke()
                }
            }

            is ItemListViewModel.ReloadEvent -> {
                // Starting again from page 0 with a new list, so the first page replaces the old
                // rows instead of being appended.
                pageIndex = 0
                items = ArrayList<PhotoPlus>()
                loadPhotos()
            }

            is UiEvent -> {
                // when takes the first matching branch, so events that match an earlier branch are
                // never forwarded here, even when they are UiEvents.
                events.value = EventWrapper(value)
            }
        }
    }

    fun loadPhotos() {
        viewModelScope.launch {
            stateHolder.gallery.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)

            // Appends the page at pageIndex to whatever is already in items. The fetch blocks, so
            // it runs off the main thread.
            val added = items.addAll(withContext(Dispatchers.IO) {
                // The network flag is read at each load.
                getAllUserPhotoPlus(getApplication<ObobApplication>().hasNetwork(), pageIndex)
            })
            // A later page that brings no photos leaves the list, and a search in it, as it is.
            if (!added && pageIndex > 0) {
                stateHolder.gallery.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
                return@launch
            }

            val state = stateHolder.gallery.listViewState
            // Any span other than 2 uses gridMapper, unlike applyItems, which submits nothing
            // there.
            val grouped = if (state.spanCount == 2) {
                cardMapper.groupByDate(items)
            } else {
                gridMapper.groupByDate(items)
            }
            // The sequence is lazy and is only walked by the forEach below.
            val galleryItems = grouped.asSequence()
                .mapNotNull { it.viewState }
                .filterIsInstance<GalleryItemViewState>()
            galleryItems.forEach { it.selectionMode.set(stateHolder.selectionMode.get()) }

            state.submitItems(grouped)
            stateHolder.gallery.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
        }
    }

    /**
     * Carries the original URIs that CreateReportAction resolved. The list may be empty.
     */
    class ReportEvent(val items: List<String>) : UiEvent
}

/** Whether the photo's creator, description, site name or address contains the query, in any case. */
fun PhotoPlus.matches(query: CharSequence): Boolean {
    // For example, the query "par" matches a siteName of "Paris", because case is ignored.
    var matches = creatorName.contains(query, ignoreCase = true)
    matches = matches || description.contains(query, ignoreCase = true)||
            siteName.contains(query, ignoreCase = true)
    // The location is checked only when none of the text fields matched.
    if (! matches) {
        val selected = selectedLocation
        if (selected.containsKey("address")) {
            // The address value is cast to a Map, so any other type throws here.
            val address = selected.getValue("address") as Map<String, *>
            if (address.containsKey("formattedAddress")) {
                matches =
                    address.getValue("formattedAddress").toString().contains(query, ignoreCase = true)
            }
        }
    }
    return matches
}
