package app.profile.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.saveUserCoroutine() {

    // The blocking save() runs on the IO dispatcher, away from the caller's thread.
    withContext(Dispatchers.IO) {
        currentUser.save()
    }
}
