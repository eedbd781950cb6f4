/*
 * Joins the current user to a group found by the given code. It shows LOADING on the groups list
 * and loads the group. It then either adds the user to the group's members relation and saves the
 * group, or reports that the user is already a member. Results go out through the groupsResult
 * LiveData as string-resource messages and, after a join, as a GroupCodeEvent. The list ends at
 * SUCCESS unless a step throws, in which case it stays LOADING.
 */
package app.groups.viewmodel

import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.group.item.GroupCodeEvent
import app.model.group.getGroupById
import app.recyclerview.ItemListViewModel
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun GroupsViewModel.joinGroup(code: String) {
    groupsState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)
    val application = getApplication<ObobApplication>()
    // Read once, so the lookup uses the connectivity found at the start of the join.
    val online = application.hasNetwork()
    // The group lookup runs on the IO dispatcher (getGroupById). The LiveData value assignments
    // below must run on the main thread.
    val group = getGroupById(online, code)
    // A logged-in user is a precondition: getCurrentUser gives null otherwise, and the objectId
    // reads below would then throw.
    val currentUser = ParseUser.getCurrentUser()
    // A user who is already a member gets a message and nothing is saved.
    if (group.members.none { it.objectId == currentUser.objectId }) {
        group.membersRelation.add(currentUser)
        // The save runs on IO; if it throws, neither event is sent and the list stays LOADING.
        withContext(Dispatchers.IO) { group.save() }
        // Both events are set one after the other, so observers receive the confirmation before
        // the open event.
        groupsResult.value = EventWrapper(IntEvent(R.string.joined_group))
        groupsResult.value = EventWrapper(GroupCodeEvent(group.groupCode))
    } else {
        // postValue queues the message for the main thread instead of setting it at once.
        groupsResult.postValue(EventWrapper(IntEvent(R.string.you_already_member)))
    }
    // This clears the LOADING state set at the start on both branches.
    groupsState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
}

/** What JoinGroupAction launches when the user agrees to join the group of a link. */
class JoinGroupCoroutine(private val viewModel: GroupsViewModel, private val code: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.joinGroup(code)
}
