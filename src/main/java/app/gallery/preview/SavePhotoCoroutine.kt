package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.gallery.state.LoadViewModel.LoadStatus
import app.model.photoplus.PhotoPlusByUriFetch
import app.ui.toolbar2.BackEvent
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePhotoCoroutine(private val url: String, private val viewModel: PicturePreviewViewModel) {

    suspend operator fun invoke() {
        viewModel.viewState.status.set(LoadStatus.LOADING)

        // Fetching and saving run off the main thread; status and the back event are only set
        // after this block returns.
        withContext(Dispatchers.IO) {
            val photoPlus = withContext(Dispatchers.IO) { PhotoPlusByUriFetch(url) }
            // If the photo was found, add the current user to its members
            photoPlus?.apply {
                members.add(ParseUser.getCurrentUser())
                // saveEventually queues the save and sends it once the network is available.
                saveEventually()
            }
        }

        // SUCCESS and BackEvent follow even when no photo matched the url.
        viewModel.viewState.status.set(LoadStatus.SUCCESS)
        viewModel.events.value = EventWrapper(BackEvent)
    }
}
