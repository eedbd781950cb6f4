package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.recyclerview.ItemListViewModel

class ShareItemsAction(private val viewModel: GalleryViewModel) {

    suspend operator fun invoke() {
        viewModel.stateHolder.gallery.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)
        // Selection is matched on the thumbnail URI. URIs that cannot be resolved are skipped, and
        // an empty result emits no event, but the load state still ends as SUCCESS.
        val selected = viewModel.items.filter { viewModel.selectedIds.contains(it.uriOriginalThumbnail) }
        val uris = selected.mapNotNull { item ->
            resolveUri(viewModel, item.uriPhotoPlus)
        }
        if (uris.isNotEmpty()) {
            viewModel.events.value = EventWrapper(PictureListEvent(ArrayList(uris)))
        }
        viewModel.stateHolder.gallery.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
    }
}
