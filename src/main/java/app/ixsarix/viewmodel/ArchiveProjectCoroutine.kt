/*
 * Switches whether the current user has archived the view model's project. It reads the current
 * state through isArchivedCoroutine, then on the IO dispatcher removes the user from the project's
 * archivedBy relation or adds them, and saves the project. Nothing is published afterwards, so the
 * screen only shows the change when it is refreshed.
 */
package app.ixsarix.viewmodel

import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Archives the gallery's project for the current user, or brings it back when it is archived. */
class ArchiveProjectCoroutine(private val viewModel: IxsaRixViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read before the change, so the coroutine removes the user if archived and
        // adds them otherwise.
        val archived = isArchivedCoroutine(viewModel)
        withContext(Dispatchers.IO) {
            val archivedBy = viewModel.project.archivedBy
            if (archived) archivedBy.remove(ParseUser.getCurrentUser()) else archivedBy.add(ParseUser.getCurrentUser())
            // save blocks until done, which is why it stays inside the IO block; a failure goes up
            // to the launching scope.
            viewModel.project.save()
        }
    }
}
