/*
 * Fetches a group by its code on the IO dispatcher, then fills the details state with the group, a
 * badge code made from its name and one member item per member. LoadGroupCoroutine binds a view
 * model and code so the pair can be launched.
 */
package app.groupdetails.viewmodel

import app.group.item.GroupItems
import app.members.state.MemberItems
import app.recyclerview.ItemListViewModel
import app.model.group.getGroupByCode
import com.cydevex.obobApp.ObobApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupDetailsViewModel.loadGroupCoroutine(groupCode: String) {

    // The network state is passed to getGroupByCode along with the code.
    val online = getApplication<ObobApplication>().hasNetwork()

    val group = withContext(Dispatchers.IO) {
        getGroupByCode(online, groupCode)
    }

    details.group.set(group)

    details.badgeCode.set(GroupItems.badgeCode(group.name))


    val members = group.members.map { member ->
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
