package app.reports

import app.common.viewmodel.EventWrapper
import app.model.createreport.createReport
import app.model.photoplus.PhotoPlusByOriginalUriFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * isCreating is set before any work and cleared at the end whether or not a report URL comes back.
 */
suspend fun ReportsViewModel.save() {
    isCreating.set(true)
    val items = photos.get()!!
    val reportPhotos = items.map { item ->
        withContext(Dispatchers.IO) {
            PhotoPlusByOriginalUriFetch(item.viewState as String).invoke()!!
        }
    }
    val comment = comment.get()!!
    val url = withContext(Dispatchers.IO) {
        createReport(reportPhotos, addMap.get(), addSatellite.get(), isProject, comment, projectId)
    }
    // createReport returns null on any failure; then no ReportCreated event is sent.
    if (url != null) {
        events.postValue(EventWrapper(ReportsViewModel.ReportCreated(url)))
    }
    isCreating.set(false)
}

/** What ReportsObserver launches when the report is to be created. */
class SaveReportCoroutine(private val viewModel: ReportsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.save()
}
