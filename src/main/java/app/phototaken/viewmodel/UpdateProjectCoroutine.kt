package app.phototaken.viewmodel

import app.recyclerview.ItemListViewModel
import b.h.a.c.u.z
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R

class UpdateProjectCoroutine(
    val viewModel : PhotoTakenViewModel,
    val projectId: String
) {
    /**
     * Load state goes LOADING, then SUCCESS; an exception in between leaves it at LOADING.
     */
    suspend operator fun invoke() {
        viewModel.photoRepository.events.setLoadState(ItemListViewModel.LoadState.LOADING)

        val photoData = viewModel.photoData
        // The project is preselected, so picking is disabled and the app-wide selection mirrors it
        // before the refresh.
        photoData.pickable = false
        photoData.selectedProject = z.W(projectId, false)
        val application = viewModel.getApplication<ObobApplication>()
        application.selectedProject = photoData.selectedProject
        photoData.emptyMessageRes = R.string.preselected_project
        viewModel.refresh()

        viewModel.photoRepository.events.setLoadState(ItemListViewModel.LoadState.SUCCESS)
    }
}
