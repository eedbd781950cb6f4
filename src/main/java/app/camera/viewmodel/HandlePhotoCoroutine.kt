package app.camera.viewmodel

import app.model.photoplus.PhotoPlusByTimeFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the photo for the request's time, stores it as the view model's
 * pending record and passes that record on to the view model.
 */
class HandlePhotoCoroutine(
    private val viewModel: CameraViewModel,
    private val request: CameraViewModel.CaptureEvent.TimerTick
) {
    suspend operator fun invoke() {
        val record = withContext(Dispatchers.IO) {
            // The lookup is keyed by the tick's elapsed milliseconds and runs on the IO
            // dispatcher.
            PhotoPlusByTimeFetch(request.elapsedMillis)
        }
        // No match clears pendingRecord instead of keeping the previous one, and updateMetadata
        // then gets null.
        viewModel.pendingRecord = if (record != null) {
            toPendingRecord(record)
        } else {
            null
        }

        viewModel.updateMetadata(viewModel.pendingRecord)
    }
}
