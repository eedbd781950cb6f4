package app.projects.viewmodel

import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.project.list.ProjectKey
import app.recyclerview.ItemListViewModel
import b.h.a.c.u.z
import com.cydevex.obobApp.R
import com.parse.ParseUser

class JoinProjectCoroutine(
    val viewModel: ProjectsViewModel,
    val joinId: String
) {
    suspend operator fun invoke( ) {
        viewModel.topBarState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)

        val project = z.W(joinId, z.e0(viewModel.getApplication()))

        val currentUser = ParseUser.getCurrentUser()
        // Saving and both events happen only for a user who is not yet a member; save() blocks and
        // throws on failure, leaving the state at LOADING.
        if (!project.members.contains(currentUser)) {
            project.teamMembers.add(currentUser)
            project.save()

            viewModel.projectsLiveData.l(EventWrapper(IntEvent(R.string.joined_project)))
            viewModel.projectsLiveData.l(EventWrapper(ProjectKey(joinId)))
        } else {
            viewModel.projectsLiveData.k(EventWrapper(IntEvent(R.string.you_already_member)))
        }

        viewModel.topBarState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
    }
}
