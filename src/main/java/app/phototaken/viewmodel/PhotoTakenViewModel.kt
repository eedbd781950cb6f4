/*
 * The view model behind the screen that follows a photo being taken. It loads projects near the
 * photo's address, keeps one of them selected, and rebuilds the recycler rows from
 * ProjectsUiState. Input arrives two ways: actions posted to `actions`, which the view model
 * observes itself from init until onCleared, and view states from stateHolder.states, which the
 * init block routes through the MediatorLiveData `events` and which are therefore handled only
 * while `events` has an active observer. Coroutines for loading, saving and selection share
 * exceptionHandler, and refresh() must follow any change to photoData for the rows to show it.
 */
package app.phototaken.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.common.viewmodel.UiEvent
import app.group.item.GroupItems
import app.model.project.Project
import app.model.project.getUserProjects
import app.recyclerview.ItemListViewModel
import app.recyclerview.RecyclerViewItem
import app.viewstate.ProjectsUiState
import app.view.phototaken.viewstate.ShowAllProjectsState
import app.viewstate.ViewStateHolder
import app.viewstate.description.DescriptionViewState
import app.viewstate.groupheader.GroupHeaderViewState
import app.viewstate.projectsheader.NewProjectState
import app.viewstate.projectsheader.ProjectsExpandedState
import app.viewstate.projectsheader.ProjectsHeaderViewState
import app.project.list.ProjectItemViewState
import app.project.list.ProjectKey
import app.project.list.distanceText
import app.phototaken.view.PhotoTakenFragmentArgs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R
import com.parse.ParseException
import com.parse.ParseGeoPoint
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Implements Observer of its own action stream, so onChanged is the single entry point for actions
 * posted by the fragment.
 */
class PhotoTakenViewModel(application: Application) :
    AndroidViewModel(application),
    Observer<EventWrapper<PhotoTakenViewModel.PhotoTakenAction>> {

    sealed class PhotoTakenAction {
        class KeyboardVisibilityAction(val visible: Boolean) : PhotoTakenAction()
        class HandlePhotoAction(val photo: PhotoTakenFragmentArgs) : PhotoTakenAction()
        class SelectProjectAction(val project: Project) : PhotoTakenAction()
        class SelectProjectIdAction(val projectId: String) : PhotoTakenAction()
    }

    class PhotoSavedEvent(val createdAtMillis: Long) : UiEvent
    class GroupCodeEvent(val groupCode: String) : UiEvent

    /**
     * onChanged reads each value through contentIfNotHandled, and a result that matches no branch,
     * null included, does nothing.
     */
    val actions = MutableLiveData<EventWrapper<PhotoTakenAction>>()
    val stateHolder = ViewStateHolder()
    /**
     * Holds both forwarded view states and events the view model sets directly, such as the
     * offline error or the group code.
     */
    val events = MediatorLiveData<EventWrapper<UiEvent>>()
    internal val photoData = ProjectsUiState()

    /**
     * One handler instance is passed to every launch in this class, so all failures end in the
     * same list state.
     */
    private val exceptionHandler = ViewModelExceptionHandler(this)

    // Parse failures show an empty project list, anything else marks the list as failed
    private class ViewModelExceptionHandler(
        private val viewModel: PhotoTakenViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Every exception is recorded first. A ParseException is shown as an empty result: the
        // list and selection are cleared, the no_nearby_project message is set, the loader is
        // marked SUCCESS, and the rows are rebuilt at once.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            if (exception is ParseException) {
                viewModel.apply {
                    photoData.projects = emptyList()
                    photoData.selectedProject = null
                    photoData.emptyMessageRes = R.string.no_nearby_project
                    stateHolder.projectsLoader.setLoadState(ItemListViewModel.LoadState.SUCCESS)
                    refresh()
                }
            } else {
                // The ERROR state is set from a new coroutine in viewModelScope; once the scope is
                // cancelled, that coroutine is cancelled before its body runs.
                viewModel.viewModelScope.launch {
                    viewModel.stateHolder.projectsLoader.setLoadState(ItemListViewModel.LoadState.ERROR)
                    println("Caught $exception")
                }
            }
        }
    }

    init {
        events.addSource(stateHolder.states, Observer { state ->
            when (state) {
                is ProjectsExpandedState -> {
                    // An expanded header makes refresh() show the project rows in place of the
                    // description.
                    photoData.pickable = state.expanded
                    refresh()
                }
                is NewProjectState -> {
                    // The request is forwarded only when online. Otherwise an offline error
                    // message is sent in its place.
                    events.value = when {
                        getApplication<ObobApplication>().hasNetwork() -> {
                            EventWrapper(NewProjectState.instance)
                        }
                        else -> EventWrapper(IntEvent(R.string.offline_error))
                    }
                }
                is ProjectKey -> {
                    // A project picked from the list closes the picker and is looked up among the
                    // loaded projects. An id that is not among them leaves selectedProject null.
                    val projectId = state.projectId
                    photoData.pickable = false
                    photoData.selectedProject =
                        photoData.getProjects().firstOrNull { it.objectId == projectId }
                    // Storing the selection on the application is what lets the next instance of
                    // this view model restore it in init.
                    getApplication<ObobApplication>().apply {
                        selectedProject = photoData.selectedProject
                    }
                    refresh()
                    events.value =
                        EventWrapper(IntEvent(R.string.project_has_changed))
                }
                is GroupHeaderViewState.GroupHeaderState -> {
                    // Without a selected project, or a project without a group, no event is sent.
                    val group = photoData.selectedProject?.group ?: return@Observer
                    events.value =
                        EventWrapper(GroupCodeEvent(group.groupCode))
                }
                is ViewStateHolder.LoadingState -> {
                    // The uri, description (null becomes "") and address are read before the
                    // launch, so the save uses the values from the moment of the request.
                    val imageUri = photoData.uri
                    val description = photoData.description.get() ?: ""
                    val photoAddress = photoData.address
                    viewModelScope.launch(exceptionHandler) {
                        SavePhotoCoroutine(this@PhotoTakenViewModel, imageUri, photoAddress, description)()
                    }
                }
                else -> {
                    // Any other state is passed to the UI unchanged.
                    events.value = EventWrapper(state)
                }
            }
        })
        // observeForever has no lifecycle, so the observer stays until onCleared removes it.
        actions.observeForever(this)
        photoData.selectedProject = getApplication<ObobApplication>().selectedProject
    }

    /**
     * A photo without an address gives an empty list, and no query is made.
     */
    private suspend fun getProjects(photo: PhotoTakenFragmentArgs): List<Project> {
        val address = photo.address ?: return emptyList()
        val point = ParseGeoPoint(address.latitude, address.longitude)
        return getUserProjects(getApplication<ObobApplication>().hasNetwork(), point)
    }

    /**
     * The rows are always the image, then the empty message, then the header. After them come
     * either up to five projects plus a show-all row, or the description between two dividers.
     */
    internal fun refresh() {
        val loader = stateHolder.projectsLoader

        // When no project is loaded and none is selected, the project rows are shown even if the
        // picker is closed, and the header gets false as its fourth argument.
        val noProjects = photoData.getProjects().isEmpty() && photoData.selectedProject == null

        val rows = ArrayList<RecyclerViewItem>()
        rows.add(RecyclerViewItem(photoData.uri, R.layout.layout_image))
        rows.add(RecyclerViewItem(photoData.emptyMessageRes, R.layout.layout_photo_taken_state))

        rows.add(
            RecyclerViewItem(
                ProjectsHeaderViewState(
                    photoData.selectedProject?.name,
                    photoData.selectedProject?.address,
                    ObservableBoolean(photoData.pickable),
                    !noProjects
                ),
                R.layout.layout_project_header
            )
        )

        if (photoData.pickable || noProjects) {
            // For example, 12 loaded projects give 5 project rows followed by one show-all row.
            val projects = photoData.getProjects().take(5).map {
                RecyclerViewItem(
                    ProjectItemViewState(
                        it.objectId,
                        it.name,
                        it.address,
                        it.group.color,
                        GroupItems.badgeCode(it.group.name),
                        distanceText(it.distanceKm),
                        false,
                        it.hasNewPhotos
                    ),
                    R.layout.layout_photo_taken_project_item
                )
            }
            rows.addAll(projects)
            rows.add(
                RecyclerViewItem(
                    ShowAllProjectsState(),
                    R.layout.layout_photo_taken_show_all_projects
                )
            )
        } else {
            rows.add(RecyclerViewItem(null, R.layout.layout_yellow_divider))
            rows.add(
                RecyclerViewItem(
                    DescriptionViewState(photoData.description, photoData.descriptionFocused),
                    R.layout.layout_description
                )
            )
            rows.add(RecyclerViewItem(null, R.layout.layout_yellow_divider))
        }
        loader.submitItems(rows)
    }

    override fun onChanged(input: EventWrapper<PhotoTakenAction>) {
        when (val command = input.contentIfNotHandled) {
            is PhotoTakenAction.HandlePhotoAction -> {
                val photo = command.photo
                // LOADING is set before the launch, so the loader state changes before the
                // projects are fetched.
                stateHolder.projectsLoader.setLoadState(ItemListViewModel.LoadState.LOADING)
                viewModelScope.launch(exceptionHandler) {
                    photoData.uri = photo.photoPath
                    photoData.address = photo.address
                    photoData.projects = getProjects(photo)

                    // The first project in the list, or null when the list is empty.
                    val nearest = photoData.getProjects().firstOrNull()
                    photoData.apply {
                        when {
                            // A selection already present, from the application or from an earlier
                            // action, is kept. Only otherwise does the first project become the
                            // selection, and it is also stored on the application.
                            selectedProject != null -> {
                                // Last selected
                                emptyMessageRes = R.string.last_project
                            }
                            else -> {
                                // Nearest
                                selectedProject = nearest
                                getApplication<ObobApplication>().apply {
                                    selectedProject = nearest
                                }
                                // With an empty list the selection stays null and emptyMessageRes
                                // keeps its previous value.
                                nearest?.let {
                                    emptyMessageRes = R.string.nearby_project
                                }
                            }
                        }
                    }
                    stateHolder.projectsLoader.setLoadState(ItemListViewModel.LoadState.SUCCESS)
                    refresh()
                }
            }
            is PhotoTakenAction.KeyboardVisibilityAction -> {
                // descriptionFocused is the same ObservableBoolean that refresh() hands to
                // DescriptionViewState, so the description row sees the change without a rebuild.
                photoData.descriptionFocused.set(command.visible)
            }
            is PhotoTakenAction.SelectProjectAction -> {
                // Runs with the shared handler, so a failure here ends in the same list states as
                // a failed load.
                viewModelScope.launch(exceptionHandler) {
                    SelectProjectCoroutine(this@PhotoTakenViewModel, command.project)()
                }
            }
            is PhotoTakenAction.SelectProjectIdAction -> {
                viewModelScope.launch(exceptionHandler) {
                    UpdateProjectCoroutine(this@PhotoTakenViewModel, command.projectId)()
                }
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()

        // Balances the observeForever in init. Without this, `actions` would keep calling a
        // cleared view model.
        actions.removeObserver(this)
    }
}
