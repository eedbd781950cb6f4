/*
 * Switches the group form into edit mode and fills it from the group with the given code, which is
 * fetched on the IO dispatcher. isSaving stays true for the whole fetch, and LoadGroupCoroutine
 * wraps loadGroup as a function value that takes the scope to run in.
 */
package app.addgroup.viewmodel

import app.group.state.GroupFormState.GroupEditMode
import app.model.group.getGroupByCode
import com.cydevex.obobApp.ObobApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadGroup(viewModel: GroupCreationViewModel, groupCode: String) {
    viewModel.groupForm.modeState.set(GroupEditMode.Edit)
    // block form
    viewModel.groupForm.isSaving.set(true)
    // If this fetch throws, the lines below are skipped and isSaving stays true.
    viewModel.newGroup = withContext(Dispatchers.IO) {
        getGroupByCode(viewModel.getApplication<ObobApplication>().hasNetwork(), groupCode)
    }
    // This must come after newGroup is replaced, or the input would show the previous group's
    // name.
    viewModel.groupForm.groupNameInput.set(viewModel.newGroup.getName())
    // unblock form
    viewModel.groupForm.isSaving.set(false)
}

/** What AddGroupFragment launches to edit the group of the given code. */
class LoadGroupCoroutine(private val viewModel: GroupCreationViewModel, private val groupCode: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loadGroup(viewModel, groupCode)
}
