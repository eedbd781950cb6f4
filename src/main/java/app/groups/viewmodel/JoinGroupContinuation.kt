package app.groups.viewmodel

import android.app.Application
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.group.item.OpenGroupEvent
import app.model.group.GetGroupByIdCoroutine
import app.recyclerview.ItemListViewModel
import com.cydevex.obobApp.R
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun GroupsViewModel.joinGroup(code: String) {
    groupsState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)
    val application = getApplication<Application>()
    val online = application.hasNetwork()
    val groupFetch = GetGroupByIdCoroutine(online, code)
    // Only the group lookup moves to the IO dispatcher. The LiveData value assignments below must
    // run on the main thread.
    val group = withContext(Dispatchers.IO) { groupFetch.invoke() }
    val currentUser = ParseUser.getCurrentUser()
    // A user who is already a member gets a message and nothing is saved.
    if (!group.members.contains(currentUser)) {
        group.membersRelation.add(currentUser)
        group.save()
        // Both events are set one after the other, so observers receive the confirmation before
        // the open event.
        groupsResult.value = EventWrapper(IntEvent(R.string.joined_group))
        groupsResult.value = EventWrapper(OpenGroupEvent(group.groupCode))
    } else {
        groupsResult.postValue(EventWrapper(IntEvent(R.string.you_already_member)))
    }
    // This clears the LOADING state set at the start on both branches.
    groupsState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
}
