/*
 * Adds the current Parse user to a project's team, fetched by id, and reports the outcome on
 * ProjectsViewModel.projectsLiveData. The list view shows LOADING for the duration and SUCCESS at
 * the end. A new member gets a joined_project message followed by a ProjectKey for the id. An
 * existing member gets only you_already_member.
 */
package app.projects.viewmodel

import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.project.list.ProjectKey
import app.recyclerview.ItemListViewModel
import app.model.project.getProject
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JoinProjectCoroutine(
    val viewModel: ProjectsViewModel,
    val projectId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.topBarState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)

        // The second argument is the application's current network state, so the project is looked
        // up with or without the network accordingly.
        val project = getProject(projectId, viewModel.getApplication<ObobApplication>().hasNetwork())

        val currentUser = ParseUser.getCurrentUser()
        // Saving and both events happen only for a user who is not yet a member (by user id); save()
        // throws on failure, leaving the state at LOADING.
        if (project.members.none { it.objectId == currentUser.objectId }) {
            // The check above reads members, while the user is appended to teamMembers.
            project.teamMembers.add(currentUser)
            withContext(Dispatchers.IO) { project.save() }

            // Two values are set back to back: first the message, then the ProjectKey carrying the
            // joined id.
            viewModel.projectsLiveData.value = EventWrapper(IntEvent(R.string.joined_project))
            viewModel.projectsLiveData.value = EventWrapper(ProjectKey(projectId))
        } else {
            viewModel.projectsLiveData.value = EventWrapper(IntEvent(R.string.you_already_member))
        }

        viewModel.topBarState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
    }
}
