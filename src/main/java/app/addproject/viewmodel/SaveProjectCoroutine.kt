package app.addproject.viewmodel

import app.addproject.viewmodel.AddProjectViewModel.ViewAction
import app.common.viewmodel.EventWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddProjectViewModel.saveProject() {
    formState.saving.value = true

    withContext(Dispatchers.IO) {
        // The save runs on Dispatchers.IO; form state is updated on the caller's context.
        project.saveEventually().t()
    }

    // Reached only if the save returns; if it throws, saving stays true and ProjectReady is not
    // sent.
    formState.saving.value = false
    uiEvents.value = EventWrapper(ViewAction.ProjectReady(project))
}
