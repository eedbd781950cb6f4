package app.groupdetails.viewmodel

import app.addgroup.viewmodel.GroupCreationViewModel
import app.recyclerview.ItemListViewModel
import app.model.group.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Group.syncGroupCoroutine(viewModel: GroupDetailsViewModel) {

    // LOADING is set before the save and SUCCESS after it. The list shows loading for as long as
    // the save takes.
    viewModel.details.memberList.listViewModel.setLoadState(ItemListViewModel.LoadState.LOADING)
    withContext(Dispatchers.IO) {
        saveEventually().t()
    }

    viewModel.details.memberList.listViewModel.setLoadState(ItemListViewModel.LoadState.SUCCESS)
    viewModel.output.l(GroupCreationViewModel.GroupCreationResult.GroupCreationDone)
}
