package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.gallery.state.LoadViewModel.LoadStatus

class UriResultCoroutine(
    private val url: String,
    private val viewModel: PicturePreviewViewModel
) {

    suspend operator fun invoke() {
        viewModel.viewState.status.set(LoadStatus.LOADING)

        // A null result sends no event, but status still ends at SUCCESS.
        resolveUri(viewModel, url)?.let {
            viewModel.events.setValue(EventWrapper(PictureListEvent(arrayListOf(it))))
        }

        viewModel.viewState.status.set(LoadStatus.SUCCESS)
    }
}
