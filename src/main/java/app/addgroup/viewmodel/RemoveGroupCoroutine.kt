package app.addgroup.viewmodel

import app.common.viewmodel.EventWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.removeGroup(viewModel: GroupCreationViewModel) {
    // block save button
    viewModel.groupForm.isSaving.i(true)
    // io
    withContext(Dispatchers.IO) {
        viewModel.newGroup.deleteEventually().t()
    }
    // unblock save button
    viewModel.groupForm.isSaving.i(false)

    // Sent only after the delete completes; a failure skips both the unblock and this result.
    viewModel.viewResult.l(
        EventWrapper(GroupCreationViewModel.GroupCreationResult.GroupCreationDone.instance)
    )
}
