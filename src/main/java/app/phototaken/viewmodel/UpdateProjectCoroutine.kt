package app.phototaken.viewmodel

import app.model.project.Project
import app.model.project.getProject
import app.recyclerview.ItemListViewModel
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R

/** Makes the project of that id, picked among all projects, the preselected one. */
class UpdateProjectCoroutine(
    val viewModel : PhotoTakenViewModel,
    val projectId: String
) {
    suspend operator fun invoke() {
        SelectProjectCoroutine(viewModel, getProject(projectId, false))()
    }
}

/** Makes the given project the preselected one and refreshes the list. */
class SelectProjectCoroutine(
    val viewModel : PhotoTakenViewModel,
    val project: Project?
) {
    /**
     * Load state goes LOADING, then SUCCESS; an exception in between leaves it at LOADING.
     */
    suspend operator fun invoke() {
        viewModel.stateHolder.projectsLoader.setLoadState(ItemListViewModel.LoadState.LOADING)

        val photoData = viewModel.photoData
        // The project is preselected, so picking is disabled and the app-wide selection mirrors it
        // before the refresh.
        photoData.pickable = false
        photoData.selectedProject = project
        val application = viewModel.getApplication<ObobApplication>()
        application.selectedProject = photoData.selectedProject
        photoData.emptyMessageRes = R.string.preselected_project
        viewModel.refresh()

        viewModel.stateHolder.projectsLoader.setLoadState(ItemListViewModel.LoadState.SUCCESS)
    }
}
