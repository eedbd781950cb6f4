/*
 * Saves a changed group. The list first shows LOADING, then saveEventually runs and is awaited on
 * the IO dispatcher. After that the list shows SUCCESS and the view model's output receives the
 * GroupCreationDone result. SyncGroupCoroutine binds a group and a view model so the pair can be
 * launched.
 */
package app.groupdetails.viewmodel

import app.addgroup.viewmodel.GroupCreationViewModel
import app.recyclerview.ItemListViewModel
import app.model.group.Group
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Group.syncGroupCoroutine(viewModel: GroupDetailsViewModel) {

    viewModel.details.viewState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)
    withContext(Dispatchers.IO) {
        // waitForCompletion blocks this IO thread until the save task ends.
        saveEventually().waitForCompletion()
    }

    viewModel.details.viewState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
    viewModel.output.setValue(GroupCreationViewModel.GroupCreationResult.GroupCreationDone.instance)
}

/** What GroupDetailsViewModel launches to save the group's new name. */
class SyncGroupCoroutine(private val group: Group, private val viewModel: GroupDetailsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = group.syncGroupCoroutine(viewModel)
}
