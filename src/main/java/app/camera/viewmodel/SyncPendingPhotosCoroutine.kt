package app.camera.viewmodel

import androidx.work.WorkManager
import app.model.group.Group
import app.model.photoplus.getPendingPhotos
import app.model.project.Project
import com.cydevex.obobApp.ObobApplication
import com.parse.ParseQuery
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncPendingPhotosCoroutine(private val viewModel: CaptureViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<ObobApplication>()

        withContext(Dispatchers.IO) {
            val workManager = WorkManager.getInstance(app)
            // Each pending photo's work, tagged with its local uri, is cancelled and its local
            // file removed; a missing uri falls back to an empty string.
            getPendingPhotos().forEach { photo ->
                workManager.cancelAllWorkByTag(photo.getString("uriOriginalPhotoLocal")
                    ?: "")
                app.removeLocalPhoto(photo.getString("uriOriginalPhotoLocal")
                    ?: "")
            }

            // once local content has been synchronized, add the current
            // user to their groups and to the sites of those groups (only once)
            if (app.hasNetwork()) {

                // This flag limits the group and site updates to one run per stored preferences;
                // it is written once the updates ran, so failed ones are tried again.
                if (app.sharedPreferences.getBoolean("alreadyUpdated", false)) {
                    // Returns from the IO block only; invoke then completes normally.
                    return@withContext
                }

                val currentUser = ParseUser.getCurrentUser()

                val groups = currentUser.getRelation<Group>("groups").query.find()

                groups.forEach { group ->
                    group.membersRelation.add(currentUser)
                    group.saveEventually()
                }

                // Sites are matched by the groups found above.
                ParseQuery.getQuery<Project>("Site").apply {
                    whereContainedIn("group", groups)
                }.find().forEach { project ->
                    project.teamMembers.add(currentUser)
                    project.saveEventually()
                }

                with (app.sharedPreferences.edit()) {
                    putBoolean("alreadyUpdated", true)
                    apply()
                }
            }
        }
    }
}
