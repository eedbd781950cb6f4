/*
 * Fetches a project by id into AddProjectViewModel. It copies the project's archived flag,
 * address, name and member count into the form state, then asks the view to center on the
 * project's searchable location. LoadProjectCoroutine wraps this as a suspend lambda and ignores
 * the scope it receives.
 */
package app.addproject.viewmodel

import app.addproject.viewmodel.AddProjectViewModel.ViewAction
import app.common.viewmodel.EventWrapper
import app.model.project.getProject
import com.cydevex.obobApp.ObobApplication
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope

internal suspend fun AddProjectViewModel.loadProject(projectId: String) {
    getApplication<ObobApplication>().let {
        // checks network availability, then fetches the project
        val hasNetwork = it.hasNetwork()
        // project is assigned here, before every form update below reads it.
        project = getProject(projectId, hasNetwork)
    }

    formState.isLoading.set(true)
    formState.archivedToggle.isTurnedOn.set(project.isArchived)
    formState.locationState.location.set(project.address)
    countMembers(project)
    formState.projectState.name.set(project.name)
    project.searchableLocation.let { location ->
        LatLng(location.latitude, location.longitude).run {
            uiEvents.value = EventWrapper(ViewAction.CenterOnLocation(this))
        }
    }
}

/** What AddProjectViewModel launches to edit the project of the given id. */
class LoadProjectCoroutine(private val viewModel: AddProjectViewModel, private val projectId: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadProject(projectId)
}
