package app.groupmembers.viewmodel

import android.app.Application
import app.recyclerview.ItemListViewModel

private suspend fun ProjectMembersViewModel.loadMembers(projectId: String) {
    val context = getApplication<Application>()
    project = getProject(projectId, context.hasNetwork())
    uiState.listViewState.submitItems(mapper.filterMembers(Pair(project, "")))
    // The success state is set only after the items have been submitted.
    uiState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
}
