package app.groupdetails.viewmodel

import app.group.item.GroupItems
import app.members.state.MemberItems
import app.recyclerview.ItemListViewModel
import app.model.group.getGroupCoroutine
import com.cydevex.obobApp.ObobApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupDetailsViewModel.loadGroupCoroutine(groupId: String) {

    val online = getApplication<ObobApplication>().hasNetwork()

    // The group is fetched on the IO dispatcher. The steps after it run back on the caller's
    // context.
    val newGroup = withContext(Dispatchers.IO) {
        getGroupCoroutine(online, groupId)
    }

    details.group.set(newGroup)

    details.badgeCode.set(GroupItems.badgeCode(newGroup.name))


    val members = newGroup.members.map { member ->
        MemberItems.memberItem(member, false)
    }

    details.viewState.listViewState.submitItems(members)
    // The load state becomes SUCCESS only after the member items have been submitted.
    details.viewState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
}

/** What GroupDetailsViewModel launches to show the group of the given code. */
class LoadGroupCoroutine(private val viewModel: GroupDetailsViewModel, private val groupCode: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadGroupCoroutine(groupCode)
}
