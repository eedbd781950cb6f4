/*
 * Deletes the group held in newGroup on the IO dispatcher and then sets a done result. isSaving is
 * true while the delete runs, and the result is set only after the delete is awaited.
 */
package app.addgroup.viewmodel

import app.common.viewmodel.EventWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.removeGroup(viewModel: GroupCreationViewModel) {
    // block save button
    viewModel.groupForm.isSaving.set(true)
    // io
    withContext(Dispatchers.IO) {
        // Waiting here keeps the done result below from being set before the delete call returns.
        viewModel.newGroup.deleteEventually().waitForCompletion()
    }
    // unblock save button
    viewModel.groupForm.isSaving.set(false)

    viewModel.viewResult.setValue(
        EventWrapper(GroupCreationViewModel.GroupCreationResult.GroupCreationDone.instance)
    )
}

/** What GroupCreationViewModel launches to delete the group being edited. */
class RemoveGroupCoroutine(private val viewModel: GroupCreationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.removeGroup(viewModel)
}
