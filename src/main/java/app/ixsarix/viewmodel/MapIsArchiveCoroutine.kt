/*
 * Runs isArchivedCoroutine on the IO dispatcher and posts its answer as a ProjectFlag event.
 */
package app.ixsarix.viewmodel

import app.common.viewmodel.EventWrapper
import app.project.list.ProjectLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.mapIsArchive(viewModel: IxsaRixViewModel) {
    // postValue accepts the event from any thread, and the check finishes before the event is
    // built.
    viewModel.events.postValue(EventWrapper(
        ProjectLiveData.ProjectFlag(
            // is the project archived?
            withContext(Dispatchers.IO) { isArchivedCoroutine(viewModel = viewModel) }
        )
    ))
}
