/*
 * Suspending job that finds the previewed photo by the URL held in the state holder. When the
 * photo is found, it sends an ItemsEvent carrying the photo's original URI. The lookup runs on the
 * IO dispatcher, while the status changes stay in the caller's context.
 */
package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.gallery.state.LoadViewModel.LoadStatus
import app.model.photoplus.PhotoPlusByUriFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The report of the previewed photo: its original's URI for the report screen. */
class ReportPictureCoroutine(private val viewModel: PicturePreviewViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the lookup so the screen shows progress while it runs.
        viewModel.stateHolder.status.set(LoadStatus.LOADING)

        // withContext returns the block's result: the found photo, or null.
        val photoPlus = withContext(Dispatchers.IO) {
            // The url must be set by now; the !! throws otherwise.
            PhotoPlusByUriFetch(viewModel.stateHolder.pictureUrl.get()!!).invoke()
        }

        // postValue delivers later on the main thread, so observers may see SUCCESS before this
        // event. A photo not found on the server sends none.
        if (photoPlus != null) viewModel.events.postValue(
            EventWrapper(
                PicturePreviewViewModel.ItemsEvent(
                    arrayOf(photoPlus.uriOriginal)
                )
            )
        )

        // Reached whether or not the photo was found; a lookup that throws skips it and leaves the
        // status at LOADING.
        viewModel.stateHolder.status.set(LoadStatus.SUCCESS)
    }
}
