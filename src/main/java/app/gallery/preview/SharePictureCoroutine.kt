/*
 * Suspending job for sharing the previewed photo. It marks the state LOADING, turns the URL into a
 * local content URI through resolveUri, sends that URI as a one-element list in a
 * PictureListEvent, and ends at SUCCESS.
 */
package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.gallery.state.LoadViewModel.LoadStatus
import kotlinx.coroutines.CoroutineScope

/** Shares the previewed photo: downloads it and sends its file's URI. */
class SharePictureCoroutine(
    private val url: String,
    private val viewModel: PicturePreviewViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateHolder.status.set(LoadStatus.LOADING)

        // A null result sends no event, but status still ends at SUCCESS.
        resolveUri(viewModel, url)?.let {
            // setValue needs the main thread, so this job has to run in a main-thread scope such
            // as viewModelScope.
            viewModel.events.setValue(EventWrapper(PictureListEvent(arrayListOf(it))))
        }

        viewModel.stateHolder.status.set(LoadStatus.SUCCESS)
    }
}
