package app.camera.viewmodel

import app.model.photoplus.getPhotoPlusByTime
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the photo for the request's time, stores it as the view model's
 * pending record and passes that record on to the view model.
 */
class HandlePhotoCoroutine(
    private val viewModel: CaptureViewModel,
    private val request: CaptureViewModel.CaptureEvent.PhotoSavedTime
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The lookup is keyed by the photo's creation time and runs on the IO
        // dispatcher.
        val record = getPhotoPlusByTime(request.createdAtMillis)
        // No match clears pendingRecord instead of keeping the previous one, and updateMetadata
        // then gets null.
        viewModel.pendingRecord = record

        viewModel.updateMetadata(viewModel.pendingRecord)
    }
}
