/*
 * Loads the people and groups the user could still add to a project, using the network only if it
 * is available. The filtered users and groups are kept together in the view model's members pair,
 * turned into rows, and the list is marked SUCCESS only after the rows are submitted. saveMembers
 * later works on the project and the members pair set here, so it relies on this load having
 * finished. LoadMembersCoroutine wraps the extension so it can be passed to a launch call.
 */
package app.addmembers.viewmodel

import app.model.group.getAllGroups
import app.model.project.getProject
import app.model.project.getUserProjects
import app.recyclerview.ItemListViewModel
import kotlinx.coroutines.CoroutineScope
import com.cydevex.obobApp.ObobApplication

/**
 * Members are gathered from all the user's projects, then pared down to people and groups not yet
 * in this project.
 */
private suspend fun AddMembersViewModel.loadMembers(projectId: String) {
    val application = getApplication<ObobApplication>()
    // Checked once, so the project, the user's projects and the groups are all read in the same
    // online or offline mode.
    val isNetworkAvailable = application.hasNetwork()
    // Assigned before the filters below, since they compare against this project's members and
    // groups.
    project = getProject(projectId, isNetworkAvailable)
    val userProjects = getUserProjects(isNetworkAvailable)
    // Members of all the user's projects, minus those already in this project
    // (compared by object id), so a person in several projects appears once
    val members = userProjects.flatMap { it.members }.distinctBy { it.objectId }
        .filter { user -> project.members.none { it.objectId == user.objectId } }.toSet()
    // Groups already in the project are dropped by objectId; unlike members, the groups are not
    // deduplicated here.
    val groups = getAllGroups(isNetworkAvailable).filter { group -> project.groups.none { it.objectId == group.objectId } }
    this.members = Pair(members, groups)
    // Rows are built from the stored pair, so the list shows exactly the candidates that
    // saveMembers later resolves group codes against.
    viewState.listViewState.submitItems(memberMapper.toListItems(this.members))
    viewState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
}

/** What AddMembersViewModel launches to load the people and groups to add. */
class LoadMembersCoroutine(private val viewModel: AddMembersViewModel, private val projectId: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMembers(projectId)
}
