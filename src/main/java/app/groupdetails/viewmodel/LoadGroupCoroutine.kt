package app.groupdetails.viewmodel

import android.app.Application
import app.recyclerview.ItemListViewModel
import app.model.group.getGroupCoroutine
import b.h.a.c.u.z
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupDetailsViewModel.loadGroupCoroutine(groupId: String) {

    val currentUser = z.e0(getApplication<Application>())

    // The group is fetched on the IO dispatcher. The steps after it run back on the caller's
    // context.
    val newGroup = withContext(Dispatchers.IO) {
        getGroupCoroutine(currentUser, groupId)
    }

    details.group.i(newGroup)

    details.title.i(z.r1(newGroup.name))


    val members = newGroup.members.map { member ->
        z.w1(member, false, 1)
    }

    details.memberList.listViewModel.submitItems(members)
    // The load state becomes SUCCESS only after the member items have been submitted.
    details.memberList.listViewModel.setLoadState(ItemListViewModel.LoadState.SUCCESS)
}
