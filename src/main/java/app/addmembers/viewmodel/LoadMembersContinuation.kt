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
    val context = getApplication<ObobApplication>()
    val isNetworkAvailable = context.hasNetwork()
    project = getProject(projectId, isNetworkAvailable)
    val peopleList = getUserProjects(isNetworkAvailable, true)
    // Members of all the user's projects, minus those already in this project
    val members = peopleList.map { it.members }.reduce { acc, pair -> acc + pair }.toMutableSet()
    // Collecting into a set means a person in several projects appears once, and removeAll then
    // drops anyone already in this project.
    members.removeAll(project.members)
    val groups = getAllGroups(isNetworkAvailable).toMutableList()
    groups.removeAll(project.groups)
    this.members = Pair(members, groups)
    viewState.listViewState.submitItems(projectMapper.toListItems(this.members))
    viewState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
}

/** What AddMembersViewModel launches to load the people and groups to add. */
class LoadMembersContinuation(private val viewModel: AddMembersViewModel, private val projectId: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMembers(projectId)
}
