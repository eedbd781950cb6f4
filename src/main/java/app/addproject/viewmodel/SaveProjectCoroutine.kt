/*
 * Saves the view model's project on the IO dispatcher, with isSaving true for the whole save. Once
 * the save completes, it posts ProjectReady to the view. SaveProjectCoroutine is the launchable
 * wrapper.
 */
package app.addproject.viewmodel

import app.addproject.viewmodel.AddProjectViewModel.ViewAction
import app.common.viewmodel.EventWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddProjectViewModel.saveProject() {
    formState.isSaving.set(true)

    withContext(Dispatchers.IO) {
        // Waits until the save completes, so ProjectReady is posted only after it.
        project.saveEventually().waitForCompletion()
    }

    formState.isSaving.set(false)
    uiEvents.value = EventWrapper(ViewAction.ProjectReady(project))
}

/** What AddProjectViewModel launches once the form is closed with a name. */
class SaveProjectCoroutine(private val viewModel: AddProjectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveProject()
}
