package app.reports

import app.common.viewmodel.EventWrapper
import app.model.createreport.createReport
import app.model.photoplus.PhotoPlusByOriginalUriFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * isMoving is set before any work and cleared at the end whether or not a report id comes back.
 */
suspend fun ReportsViewModel.save() {
    isMoving.set(true)
    val items = projects.get()!!
    val list = items.map { item ->
        withContext(Dispatchers.IO) {
            PhotoPlusByOriginalUriFetch(item.viewState as String).invoke()!!
        }
    }
    val searchText = searchText.get()!!
    val id = withContext(Dispatchers.IO) {
        createReport(list, isDeleting.get(), isEditing.get(), isProject, searchText, pendingSearch)
    }
    // createReport returns null on any failure; then no selection event is sent.
    if (id != null) {
        events.postValue(EventWrapper(ReportsViewModel.ProjectSelection(id)))
    }
    isMoving.set(false)
}

/** What ReportsObserver launches when the report is to be created. */
class CloseReportsCoroutine(private val viewModel: ReportsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.save()
}
