package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.recyclerview.ItemListViewModel
import app.util.CameraUtils

class ShareItemsAction(private val viewModel: GalleryViewModel) {

    suspend operator fun invoke() {
        viewModel.stateHolder.gallery.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)
        // Selection is matched on localId. URIs that cannot be resolved are skipped, and an empty
        // result emits no event, but the load state still ends as SUCCESS.
        val selected = viewModel.items.filter { viewModel.selectedIds.contains(it.localId) }
        val updatedList = selected.mapNotNull { item ->
            CameraUtils.uriFor(viewModel, item.uriPhotoPlus)
        }
        if (updatedList.isNotEmpty()) {
            viewModel.events.value = EventWrapper(PictureListEvent(ArrayList(updatedList)))
        }
        viewModel.stateHolder.gallery.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
    }
}
