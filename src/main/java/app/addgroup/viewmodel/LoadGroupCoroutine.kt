package app.addgroup.viewmodel

import app.group.state.GroupFormState.GroupEditMode
import com.cydevex.obobApp.ObobApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadGroup(viewModel: GroupCreationViewModel, groupCode: String) {
    viewModel.groupForm.modeState.i(GroupEditMode.Edit)
    // block form
    viewModel.groupForm.isSaving.i(true)
    viewModel.newGroup = withContext(Dispatchers.IO) {
        getGroupCoroutine(viewModel.getApplication<ObobApplication>().hasNetwork(), groupCode)
    }
    // Filled only after the IO load returns; if the load throws, isSaving stays true.
    viewModel.groupForm.groupNameInput.i(viewModel.newGroup.getName())
    // unblock form
    viewModel.groupForm.isSaving.i(false)
}
