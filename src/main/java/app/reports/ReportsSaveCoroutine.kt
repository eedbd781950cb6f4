package app.reports

import app.common.viewmodel.EventWrapper
import app.model.createreport.createReport
import app.model.photoplus.PhotoPlusByOriginalUriFetch
import d.a.g0
import kotlinx.coroutines.withContext

/**
 * isMoving is set before any work and cleared at the end whether or not a report id comes back.
 */
suspend fun ReportsViewModel.save() {
    isMoving.i(true)
    val items = projects.f!!
    val list = items.map { item ->
        withContext(g0.b) {
            PhotoPlusByOriginalUriFetch(item.viewState as String)
        }
    }
    val searchText = searchText.f!!
    val id = withContext(g0.b) {
        createReport(list, isDeleting.f, isEditing.f, isBusy, searchText, pendingSearch)
    }
    // createReport returns null on any failure; then no selection event is sent.
    if (id != null) {
        events.k(EventWrapper(ReportsViewModel.ProjectSelection(id)))
    }
    isMoving.i(false)
}
