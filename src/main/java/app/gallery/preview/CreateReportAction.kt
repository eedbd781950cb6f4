package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.model.photoplus.PhotoPlusByThumbUriFetch
import app.recyclerview.ItemListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateReportAction(private val viewModel: GalleryViewModel) {

    suspend operator fun invoke() {
        val viewStateInstance: ItemListViewModel = viewModel.stateHolder.gallery.listViewState

        viewStateInstance.setLoadState(ItemListViewModel.LoadState.LOADING)
        // Selected ids are fetched one at a time on the IO dispatcher. Missing records and null
        // original URIs are dropped, and the report event is sent even when the list is empty.
        val updatedList = mutableListOf<String>().apply {
            viewModel.selectedIds.forEach {
                val plus = withContext(Dispatchers.IO) {
                    PhotoPlusByThumbUriFetch(it)
                }
                val uri = plus?.uriOriginal
                if (uri != null) add(uri)
            }
        }

        viewStateInstance.setLoadState(ItemListViewModel.LoadState.SUCCESS)
        viewModel.events.value = EventWrapper(GalleryViewModel.ReportEvent(updatedList))
    }
}
