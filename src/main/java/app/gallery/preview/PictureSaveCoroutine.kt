package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.gallery.state.LoadViewModel.LoadStatus
import app.model.photoplus.PhotoPlusByUriFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PictureSaveCoroutine(private val viewModel: PicturePreviewViewModel) {

    suspend operator fun invoke() {
        viewModel.viewState.status.set(LoadStatus.LOADING)

        val photoPlus = withContext(Dispatchers.IO) {
            // The url must be set by now; the !! throws otherwise.
            PhotoPlusByUriFetch(viewModel.viewState.url.get()!!)
        }

        // postValue delivers later on the main thread, so observers may see SUCCESS before this
        // event.
        viewModel.events.postValue(
            EventWrapper(
                PicturePreviewViewModel.ItemsEvent(
                    arrayOf(photoPlus.uriOriginal)
                )
            )
        )

        viewModel.viewState.status.set(LoadStatus.SUCCESS)
    }
}
