/*
 * Suspending job the preview runs to remove its photo. It sets the status to LOADING, finds the
 * photo by its URL and calls removeForCurrentUser on it off the main thread. It then reports
 * SUCCESS and sends a back event. The status writes and the event run in the caller's context,
 * which for viewModelScope is the main thread that the LiveData value setter needs.
 */
package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.gallery.state.LoadViewModel.LoadStatus
import app.model.photoplus.PhotoPlusByUriFetch
import app.ui.toolbar2.BackEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Removes the previewed photo for me: I join its removedBy, and the preview closes. */
class RemovePictureCoroutine(private val url: String, private val viewModel: PicturePreviewViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the lookup starts, so anything bound to status shows progress during the IO
        // work.
        viewModel.stateHolder.status.set(LoadStatus.LOADING)

        // Fetching and saving run off the main thread; status and the back event are only set
        // after this block returns.
        withContext(Dispatchers.IO) {
            val photoPlus = withContext(Dispatchers.IO) { PhotoPlusByUriFetch(url).invoke() }
            // If the photo was found, add the current user to those who removed it
            photoPlus?.removeForCurrentUser()
        }

        // SUCCESS and BackEvent follow even when no photo matched the url.
        viewModel.stateHolder.status.set(LoadStatus.SUCCESS)
        // If the lookup or the removal throws, this line and the SUCCESS above are skipped and
        // status stays LOADING.
        viewModel.events.value = EventWrapper(BackEvent.INSTANCE)
    }
}
