/*
 * Sends the selected photos' resolved URIs as one PictureListEvent and shows the list as loading
 * meanwhile.
 */
package app.ixsarix.viewmodel

import app.common.viewmodel.EventWrapper
import app.gallery.preview.PictureListEvent
import app.gallery.preview.resolveUri
import app.recyclerview.ItemListViewModel.LoadState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.shareItems(viewModel: IxsaRixViewModel) {
    viewModel.viewState.projectListState.listViewState.setLoadState(LoadState.LOADING)
    // get selected photos
    viewModel.photos
        .filter { viewModel.selectedNames.contains(it.uriOriginalThumbnail) }
        .mapNotNull { resolveUri(viewModel, it.uriPhotoPlus) }
        .toList()
        // wrap in event wrapper
        .takeIf { it.isNotEmpty() }
        ?.let {
            // No event is sent when nothing is selected or every URI resolves to null.
            viewModel.events.setValue(EventWrapper(
                PictureListEvent(
                    ArrayList(it)
                )
            ))
        }
    // Set to SUCCESS whether or not an event was sent.
    viewModel.viewState.projectListState.listViewState.setLoadState(LoadState.SUCCESS)
}
