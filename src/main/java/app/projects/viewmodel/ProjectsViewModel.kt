/*
 * Backs the projects screen with a toolbar and search state, a nav bar and one MediatorLiveData
 * that merges both sources into a single stream of UI events. loadProjects fetches current and
 * archived projects into the cached projects pair and flags each current project with
 * hasNewPhotos. It then submits a filtered list. Search text and the archive toggle refilter that
 * cached pair without fetching again; a reload event or a wrapped switch tap fetches again. The
 * first load starts at construction.
 */
package app.projects.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.common.viewmodel.UiEvent
import app.common.viewmodel.UnitEvent
import app.model.project.Project
import app.project.list.ProjectItemFilter
import app.recyclerview.ItemListViewModel
import app.ui.navbar.NavBarViewModel
import app.ui.navbar.coroutines.ExceptionHandlers
import app.ui.toolbar.SearchableListState
import app.ui.toolbar.SwitchViewState
import app.ui.toolbar2.CloseEvent
import app.ui.toolbar2.SettingsEvent
import app.ui.toolbar2.ToolbarViewState
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.model.project.getUserProjects
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProjectsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * True while the archived list is shown; only the CloseEvent branch flips it.
     */
    val archiveFilter = ObservableBoolean()

    val topBarState : SearchableListState
    val navBar : NavBarViewModel
    val projectsLiveData  = MediatorLiveData<EventWrapper<UiEvent>>()

    val projectFilter = ProjectItemFilter()
    /**
     * Assigned inside loadProjects; a filter or toggle event that arrives before the first load
     * finishes finds both lists empty.
     */
    var projects : Pair<List<Project>, List<Project>> = Pair(emptyList(), emptyList())

    init {
        val title = ObservableInt(R.string.projects)
        val archiveIconVisible = ObservableBoolean(true)
        val archiveIcon = ObservableInt(R.mipmap.ic_archive)
        val projectsToolbarViewState = ToolbarViewState(title, ObservableBoolean(), R.drawable.ic_site_add, ObservableBoolean(), archiveIcon, archiveIconVisible, null, 0x40)
        projectsToolbarViewState.backVisible.set(false)
        projectsToolbarViewState.iconVisibility.set(true)
        topBarState = SearchableListState(projectsToolbarViewState, ItemListViewModel())

        navBar = NavBarViewModel(NavBarViewModel.NavState.PortraitMode.instance)

        // Events from the toolbar and list state are dispatched by type; anything unmatched is
        // wrapped and forwarded to the view.
        projectsLiveData.addSource(topBarState.state) { event ->
            when (event) {
                // Filter content according to text
                is SearchableListState.TextMessage -> {
                    // Filters with the current archive state and the typed text.
                    topBarState.listViewState.submitItems(projectFilter.filterProjects(projects, archiveFilter.get(), event.text.toString()))
                }
                // Reload projects
                is ItemListViewModel.ReloadEvent -> {
                    loadProjects()
                }
                // Forward the settings event only when online
                is SettingsEvent -> {
                    val internetConnected = getApplication<ObobApplication>().hasNetwork()
                    val uiEvent: EventWrapper<UiEvent> = if (internetConnected) EventWrapper(SettingsEvent.INSTANCE)
                    else EventWrapper(IntEvent(R.string.offline_error))
                    projectsLiveData.value = uiEvent
                }
                // Display a new list according to archive toggle
                is CloseEvent -> {
                    // The new toggle state is computed first and applied to the icon and the list,
                    // and is stored in archiveFilter last. The list is filtered with empty text,
                    // so any search text is not reapplied.
                    val switchState = !archiveFilter.get()
                    val switchIcon = if (switchState) R.mipmap.ic_arhive_pressed else R.mipmap.ic_archive
                    topBarState.toolbar.iconSecondary.set(switchIcon)

                    val filteredProjects = projectFilter.filterProjects(projects, switchState, "")
                    topBarState.listViewState.submitItems(filteredProjects)

                    archiveFilter.set(switchState)
                }
                // Reload projects when the wrapped event is a switch tap
                is EventWrapper<*> -> {
                    // Only a SwitchTapped content triggers a reload; any other wrapped content is
                    // taken through getContentIfNotHandled and then dropped.
                    val content = event.getContentIfNotHandled()
                    if(content is SwitchViewState.SwitchTapped){
                        loadProjects()
                    }
                }
                // Forward the event
                else -> {
                    projectsLiveData.value = EventWrapper(event)
                }
            }
        }
        // NavBar events are passed on unchanged.
        projectsLiveData.addSource(navBar.eventStream) { event ->
            projectsLiveData.value = event
        }

        // Until this load completes, projects holds two empty lists.
        loadProjects()
    }

    /**
     * Each call launches a separate coroutine that overwrites projects when it finishes. A throw
     * goes to ExceptionHandlers.exceptionHandler before the SUCCESS line runs, leaving the list at
     * LOADING.
     */
    fun loadProjects() {
        topBarState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)

        viewModelScope.launch(ExceptionHandlers.exceptionHandler) {
            val online = getApplication<ObobApplication>().hasNetwork()

            val currentProjects = getUserProjects(online)
            val currentList = currentProjects.toList()

            // A second fetch for the archived list, passing the network state read again.
            val archivedProjects = getUserProjects(getApplication<ObobApplication>().hasNetwork(), true, false)
            val archivedList = archivedProjects.toList()

            projects = Pair(currentList, archivedList)

            withContext(Dispatchers.IO) {
                // Only current projects are flagged; archived ones keep whatever hasNewPhotos they
                // already had.
                for(project in projects.first) {
                    val photoUploadedAt = project.getDate("photoUploadedAt")
                    val seen: Boolean
                    if(photoUploadedAt != null) {
                        val app = getApplication<ObobApplication>()
                        // Seen when the preference stored under the project's objectId is at least
                        // the upload time in milliseconds. For example, stored 1000 against an
                        // upload at 1500 gives false, so the project has new photos. A missing key
                        // reads as 0, so any stamped project never opened counts as new.
                        seen = app.sharedPreferences.getLong(project.objectId, 0) >= photoUploadedAt.time
                    } else {
                        // A project with no stamp gets one now and is shown as having new photos.
                        project.put("photoUploadedAt", Date())
                        project.saveEventually()
                        seen = false
                    }
                    project.hasNewPhotos = !seen
                }
            }

            // Show the filtered list
            topBarState.listViewState.submitItems(projectFilter.filterProjects(projects, archiveFilter.get(), ""))
            // SUCCESS is set before the pause, so the list appears half a second before the
            // completion event.
            topBarState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)

            // Short pause off the main thread before signalling completion
            withContext(Dispatchers.IO){
                Thread.sleep(500)
            }

            // Sent once per load after the pause, so observers get an empty event marking the end
            // of the load.
            projectsLiveData.value = EventWrapper(UnitEvent.INSTANCE)
        }
    }
}
