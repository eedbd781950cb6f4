/*
 * Loads the view model's project by projectId, shows its name and stores the current time in
 * shared preferences under the project's object id. getProject runs in the caller's context, not
 * on Dispatchers.IO.
 */
package app.ixsarix.viewmodel

import androidx.core.content.edit
import app.model.project.getProject
import com.cydevex.obobApp.ObobApplication
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadProject(viewModel: IxsaRixViewModel) {
    val projectId = viewModel.projectId
    // load project
    viewModel.project = getProject(
        projectId,
        viewModel.getApplication<ObobApplication>().hasNetwork()
    )
    viewModel.viewState.projectName.set(viewModel.project.getName())
    // store the load time for this project
    viewModel.getApplication<ObobApplication>().sharedPreferences.edit {
        // Each load overwrites the earlier time stored for that id.
        putLong(viewModel.project.getObjectId(), System.currentTimeMillis())
    }

    }
