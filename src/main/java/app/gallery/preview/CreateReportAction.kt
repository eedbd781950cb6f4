package app.gallery.preview

import app.common.viewmodel.EventWrapper
import app.model.photoplus.PhotoPlusByThumbUriFetch
import app.recyclerview.ItemListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateReportAction(private val viewModel: GalleryViewModel) {

    suspend operator fun invoke() {
        val list: ItemListViewModel = viewModel.stateHolder.gallery.listViewState

        list.setLoadState(ItemListViewModel.LoadState.LOADING)
        // The report event is sent even when the list is empty.
        val uris = originalUris(viewModel.selectedIds.toList())

        list.setLoadState(ItemListViewModel.LoadState.SUCCESS)
        viewModel.events.value = EventWrapper(GalleryViewModel.ReportEvent(uris))
    }
}

/**
 * The original URIs of the photos with these thumbnail URIs (the selection keys), which the report
 * screen takes. Ids are fetched one at a time on the IO dispatcher. Missing records and null
 * original URIs are dropped.
 */
suspend fun originalUris(thumbnailUris: List<String>): List<String> = mutableListOf<String>().apply {
    thumbnailUris.forEach {
        val photo = withContext(Dispatchers.IO) {
            PhotoPlusByThumbUriFetch(it).invoke()
        }
        val uri = photo?.uriOriginal
        if (uri != null) add(uri)
    }
}
