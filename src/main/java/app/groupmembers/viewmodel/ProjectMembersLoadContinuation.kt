package app.groupmembers.viewmodel

import app.model.project.getProject
import app.recyclerview.ItemListViewModel
import kotlinx.coroutines.CoroutineScope
import com.cydevex.obobApp.ObobApplication

private suspend fun ProjectMembersViewModel.loadMembers(projectId: String) {
    val context = getApplication<ObobApplication>()
    project = getProject(projectId, context.hasNetwork())
    uiState.listViewState.submitItems(mapper.filterMembers(Pair(project, "")))
    // The success state is set only after the items have been submitted.
    uiState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
}

/** What ProjectMembersViewModel launches to load the project's members. */
class ProjectMembersLoadContinuation(private val viewModel: ProjectMembersViewModel, private val projectId: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMembers(projectId)
}
