/*
 * Saves the view model's current user with a blocking save on the IO dispatcher. SaveUserCoroutine
 * wraps this so ProfileViewModel can launch it.
 */
package app.profile.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.saveUserCoroutine() {

    withContext(Dispatchers.IO) {
        currentUser.save()
    }
}

/** What ProfileViewModel launches to save the user. */
class SaveUserCoroutine(private val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveUserCoroutine()
}
