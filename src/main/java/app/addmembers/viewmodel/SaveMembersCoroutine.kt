/*
 * Writes the add-members selection to the project and closes the screen. Selected user ids become
 * user pointers in teamMembers, and selected group codes are looked up among the groups that
 * loadMembers kept. The project is then saved off the main thread before BackEvent is sent, so
 * this relies on loadMembers having set project and members.
 */
package app.addmembers.viewmodel

import app.ui.toolbar2.BackEvent
import com.parse.ParseObject
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Adds the selected people and groups to the project, then goes back to its members. */
private suspend fun AddMembersViewModel.saveMembers() {
    val (userIds, groupCodes) = selectedIds
    // createWithoutData builds a pointer from the id alone, so no user is fetched here.
    userIds.forEach { project.teamMembers.add(ParseObject.createWithoutData(ParseUser::class.java, it)) }
    // Group codes that match none of the loaded candidate groups are ignored.
    members.second.filter { it.groupCode in groupCodes }.forEach { project.groupsRelation.add(it) }
    withContext(Dispatchers.IO) { project.save() }
    // Set only after the save returns; if the save throws, this is skipped and the screen stays
    // open.
    output.value = BackEvent.INSTANCE
}

/** What AddMembersViewModel launches to save the selection. */
class SaveMembersCoroutine(private val viewModel: AddMembersViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveMembers()
}
