/*
 * Records a newly taken photo for the project currently selected in the view model's photoData. It
 * builds a PhotoPlus from the current Parse user, the project, the optional Address and the image
 * file at uri.path, then pins it locally on the IO dispatcher. Only after that pin returns is an
 * upload queued with UploadPhotoWorker. The project itself is stamped with photoUploadedAt and
 * saved eventually; ProjectsViewModel.loadProjects compares that stamp against a stored
 * per-project time to flag new photos. The outcome goes out on viewModel.events, either as a
 * PhotoSavedEvent or as a string-resource IntEvent when no project is selected.
 */
package app.phototaken.viewmodel

import android.location.Address
import android.net.Uri
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.model.photoplus.PhotoPlus
import app.model.photoplus.newShareableUri
import app.model.photoplus.photoDimensions
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R
import com.cydevex.obobApp.model.uploadphoto.UploadPhotoWorker
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import com.parse.ParseUser
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePhotoCoroutine(
    val viewModel : PhotoTakenViewModel,
    val uri: Uri,
    val address: Address?,
    val description: String
) {
    /**
     * Suspends only for the pin; every other step runs on the caller's dispatcher.
     */
    suspend operator fun invoke() {
        val project = viewModel.photoData.selectedProject
        if (project != null) {
            val application = viewModel.getApplication<ObobApplication>()
            // Read once so the stored localCreatedAtMillis and the published event time carry the
            // same value.
            val createdAtMillis = System.currentTimeMillis()
            val currentUser = ParseUser.getCurrentUser()

            val creatorName = currentUser.username
            val siteGroupName = "legacy"

            val siteName = project.name

            // uri.path is force-unwrapped here and again further down, so a Uri without a path
            // throws NullPointerException before anything is stored.
            val dimensions = photoDimensions(File(uri.path!!))

            // Stays empty when address is null, so both systemLocation and selectedLocation then
            // receive an empty map.
            val location = HashMap<String, Any?>()
            if(address != null) {
                location["latitude"] = address.latitude
                location["longitude"] = address.longitude

                val addressMap = HashMap<String, Any?>()
                addressMap["postalCode"] = address.postalCode
                addressMap["countryCode"] = address.countryCode
                addressMap["street"] = address.thoroughfare
                addressMap["streetNumber"] = address.subThoroughfare
                addressMap["name"] = address.featureName
                addressMap["region"] = address.adminArea
                addressMap["city"] = address.locality
                addressMap["formattedAddress"] = address.getAddressLine(0)

                location["address"] = addressMap
            }

            // With no address the point falls back to latitude 0.0, longitude 0.0.
            val searchablePosition = ParseGeoPoint(
                address?.latitude ?: 0.0,
                address?.longitude ?: 0.0
            )

            // The project is stamped and queued for saving before the photo itself is pinned, so
            // this happens even if the pin later throws.
            project.put("photoUploadedAt", Date())
            project.saveEventually()

            val photoPlus = PhotoPlus()
            photoPlus.put("siteGroupName", siteGroupName)
            photoPlus.put("site", project) // complete object
            photoPlus.put("searchablePosition", searchablePosition)
            photoPlus.put("siteName", siteName)
            photoPlus.put("uriOriginalPhotoLocal", uri.path!!)
            photoPlus.put("localCreatedAtMillis", createdAtMillis)
            photoPlus.put("creatorName", creatorName)
            photoPlus.put("creator", currentUser) // complete object
            photoPlus.put("systemLocation", location)
            photoPlus.put("dimensions", dimensions)
            // The same map instance is stored under both systemLocation and selectedLocation.
            photoPlus.put("selectedLocation", location)
            photoPlus.put("shareableUri", newShareableUri())
            photoPlus.put("description", description)

            // Pinned under the "_default" label, where the upload finds it; nothing is uploaded here.
            withContext(Dispatchers.IO) {
                ParseObject.pinAll("_default", Collections.singletonList(photoPlus))
            }

            // Runs only after pinAll has returned, so the queued work, keyed by the file path,
            // starts with the record already pinned.
            UploadPhotoWorker.enqueue(application, uri.path!!)

            // Publish the time of the saved photo
            val event = PhotoTakenViewModel.PhotoSavedEvent(photoPlus.localCreatedAtMillis)
            // The event holds the local creation time in milliseconds, matching the
            // localCreatedAtMillis field set above.
            viewModel.events.value = EventWrapper(event)
        } else { // There is no project selected
            // No project selected: nothing is stamped, pinned or queued, and only this message is
            // published.
            viewModel.events.value = EventWrapper(IntEvent(R.string.project_cant_be_empty))
        }
    }
}
