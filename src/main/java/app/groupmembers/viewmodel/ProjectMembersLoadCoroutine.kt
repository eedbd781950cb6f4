/*
 * Loads a project for the project members screen, then fills each of its groups with that group's
 * members before the list is built. The project is kept on the view model. The rows come from
 * memberFilter, given the project paired with an empty string. The list is marked SUCCESS only
 * after those rows have been submitted.
 */
package app.groupmembers.viewmodel

import app.model.group.getGroupById
import app.model.project.getProject
import app.recyclerview.ItemListViewModel
import kotlinx.coroutines.CoroutineScope
import com.cydevex.obobApp.ObobApplication

private suspend fun ProjectMembersViewModel.loadMembers(projectId: String) {
    val application = getApplication<ObobApplication>()
    // Assigned on the view model before the groups are filled, so the groups that get members are
    // the ones the view model holds.
    project = getProject(projectId, application.hasNetwork())
    // each group is listed with its members; a group that cannot be read (offline, not cached)
    // is listed without them, as the fetches do with members they cannot read
    project.groups.forEach { group ->
        group.members = runCatching { getGroupById(application.hasNetwork(), group.objectId).members }.getOrDefault(emptyList())
    }
    uiState.listViewState.submitItems(memberFilter.filterMembers(Pair(project, "")))
    // The success state is set only after the items have been submitted.
    uiState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
}

/** What ProjectMembersViewModel launches to load the project's members. */
class ProjectMembersLoadCoroutine(private val viewModel: ProjectMembersViewModel, private val projectId: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMembers(projectId)
}
