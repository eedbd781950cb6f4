package app.addgroup.viewmodel

import app.common.viewmodel.EventWrapper
import app.group.state.GroupFormState.GroupEditMode
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupCreationViewModel.saveGroupCoroutine(groupName: String) {

    // The saving flag is raised before any change to the group. It is cleared only after every
    // save below has returned.
    groupForm.isSaving.set(true)

    newGroup.setName(groupName)

    // The current user is added to the members relation before the group is saved, so this save
    // includes the membership.
    newGroup.membersRelation.add(ParseUser.getCurrentUser())

    withContext(Dispatchers.IO) {
        newGroup.saveEventually().waitForCompletion()
    }

    // The current user is saved as well only when a new group was added.
    if (groupForm.modeState.get() == GroupEditMode.Add) {
        withContext(Dispatchers.IO) {
            ParseUser.getCurrentUser().saveEventually().waitForCompletion()
        }
    }

    groupForm.isSaving.set(false)
    viewResult.setValue(EventWrapper(GroupCreationViewModel.GroupCreationResult.GroupCreationDone.instance))
}

/** What GroupCreationViewModel launches to save the group under the given name. */
class SaveGroupCoroutine(private val viewModel: GroupCreationViewModel, private val groupName: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveGroupCoroutine(groupName)
}
