/*
 * View model for a project's photo gallery. When created, it starts loading the project and the
 * first page of photos. photos grows page by page according to photoIndex, and every list shown is
 * rebuilt from it by rebuildItems. rebuildItems picks the card or grid grouping from the span
 * count and marks selection from selectedNames. Screen-state events reach onChanged through the
 * events mediator, which handles gallery ones here and forwards the rest to the fragment. The
 * remove action edits photos and selectedNames directly and then calls rebuildItems.
 */
package app.ixsarix.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.UiEvent
import app.gallery.preview.GalleryViewModel.ReportEvent
import app.gallery.preview.matches
import app.gallery.preview.originalUris
import app.gallery.state.DateGroupingMapper
import app.gallery.state.CardDateGroupingMapper
import app.gallery.state.GalleryItemViewState
import app.gallery.state.GalleryViewModel.ToggleSpanCount
import app.ixsarix.state.IxsaRixState
import app.model.fetch
import app.model.photoplus.PhotoPlus
import app.model.photoplus.ProjectsPhotoPlusFetch
import app.model.project.Project
import app.project.list.ProjectLiveData
import app.recyclerview.ItemListViewModel
import app.ui.navbar.coroutines.ExceptionHandlers
import app.ui.toolbar.SearchableListState
import app.ui.toolbar.ToolbarCommands
import com.cydevex.obobApp.ObobApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Whether the current user archived the gallery's project (the archivedBy relation). */
suspend fun isArchivedCoroutine(viewModel: IxsaRixViewModel): Boolean = fetch(IsArchivedCoroutine(viewModel, null))

/**
 * A project's gallery: the project, its photos page by page (24 a page, the pending ones first),
 * the search in them, their selection and what is done with it (share, report, remove), and the
 * project's archive flag. Observes the screen's state, whose events arrive in onChanged; the rest
 * goes on to the fragment through events.
 */
class IxsaRixViewModel(application: Application, val projectId: String) :
    AndroidViewModel(application), Observer<EventWrapper<UiEvent>> {

    // lateinit: reading it before it is assigned throws UninitializedPropertyAccessException, as
    // in ArchiveProjectCoroutine's use of it.
    lateinit var project: Project
    val viewState = IxsaRixState()
    @JvmField val photos = ArrayList<PhotoPlus>()
    /** The thumbnail URIs of the selected photos. */
    @JvmField val selectedNames = ArrayList<String>()
    // Page position given to ProjectsPhotoPlusFetch; a reload sets it back to 0 and clears photos.
    var photoIndex = 0
    // A MediatorLiveData observes its sources only while it has an active observer, so onChanged
    // receives state events only while something observes events.
    val events = MediatorLiveData<EventWrapper<UiEvent>>().apply { addSource(viewState.events, this@IxsaRixViewModel) }

    init {
        // Project loading and the first photo page start side by side; loadPhotos uses projectId,
        // so it does not wait for project.
        viewModelScope.launch(ExceptionHandlers.exceptionHandler) { loadProject(this@IxsaRixViewModel) }
        loadPhotos()
    }

    fun loadPhotos() {
        viewModelScope.launch(ExceptionHandlers.exceptionHandler) {
            val list = viewState.projectListState.listViewState
            list.setLoadState(ItemListViewModel.LoadState.LOADING)
            val online = getApplication<ObobApplication>().hasNetwork()
            // The fetch runs on IO; the list updates after it run back in viewModelScope's
            // main-thread context.
            val page = withContext(Dispatchers.IO) { ProjectsPhotoPlusFetch(online, projectId, photoIndex).invoke() }
            // a later page that brings nothing leaves the list, and a search in it, as it is
            if (photos.addAll(page) || photoIndex == 0) rebuildItems(photos)
            list.setLoadState(ItemListViewModel.LoadState.SUCCESS)
        }
    }

    /** Shows the photos grouped by day, two or three a row, with the selection marked. */
    fun rebuildItems(items: List<PhotoPlus>) {
        val list = viewState.projectListState.listViewState
        // A span count of 2 gives cards; any other value gives the three-column grid mapper.
        val grouped = if (list.spanCount == 2) CardDateGroupingMapper().groupByDate(items) else DateGroupingMapper().groupByDate(items)
        // Only photo rows carry a GalleryItemViewState; the cast skips headers and spacing rows.
        grouped.mapNotNull { it.viewState as? GalleryItemViewState }.forEach {
            it.selectionMode.set(viewState.selectionEnabled.get())
            it.selected.set(it.itemId in selectedNames)
        }
        list.submitItems(grouped)
    }

    override fun onChanged(value: EventWrapper<UiEvent>) {
        // A null content ends the call without any action.
        when (val event = value.contentIfNotHandled ?: return) {
            is ToggleSpanCount -> {
                val list = viewState.projectListState.listViewState
                // Switches between 2 and 3; a span count of any other value becomes 2.
                list.setSpanCount(if (list.spanCount == 2) 3 else 2)
                // The rebuild uses all photos, so a search filter in effect is not kept when the
                // columns change.
                rebuildItems(photos)
            }
            is SearchableListState.TextMessage -> rebuildItems(photos.filter { it.matches(event.text) })
            is GalleryItemViewState.SelectionChanged ->
                if (event.selected) selectedNames.add(event.itemId) else selectedNames.remove(event.itemId)
            is GalleryItemViewState.OpenItem -> {
                // Opening a photo adds its id at most once and then flips selection mode; the rows
                // are not rebuilt here.
                if (event.itemId !in selectedNames) selectedNames.add(event.itemId)
                viewState.toggleSelectionMode()
            }
            is ToolbarCommands.ToolbarCommand.Dismiss -> viewModelScope.launch(ExceptionHandlers.exceptionHandler) { shareItems(this@IxsaRixViewModel) }
            is ToolbarCommands.ToolbarCommand.Reset -> viewModelScope.launch(ExceptionHandlers.exceptionHandler) {
                // toList copies the selection, so the report is built from the names as they are
                // at this moment.
                events.value = EventWrapper(ReportEvent(originalUris(selectedNames.toList())))
            }
            // removing asks first, and only with a selection
            is ToolbarCommands.ToolbarCommand.Open -> if (selectedNames.isNotEmpty()) events.value = EventWrapper(event)
            is ProjectLiveData.ProjectFlag -> viewModelScope.launch(ExceptionHandlers.exceptionHandler) { mapIsArchive(this@IxsaRixViewModel) }
            is ItemListViewModel.ReloadEvent -> {
                // Reset before loadPhotos so the next fetch starts from the first page and the
                // list is rebuilt even if that page is empty.
                photoIndex = 0
                photos.clear()
                loadPhotos()
            }
            else -> events.value = EventWrapper(event)
        }
    }
}
