/*
 * Sends the photos' object ids, the map, satellite and project flags, the current user's id and
 * the comment to the "generateReportV2" cloud function, adding the project id only when one is
 * given. It returns the function's string result, or null if any step throws.
 */
package app.model.createreport

import app.model.photoplus.PhotoPlus
import com.parse.ParseCloud
import com.parse.ParseUser

/***
 * Creates reports
 *
 * @return the result of the cloud function, or null if anything fails
 */
suspend fun createReport(
    photos : List<PhotoPlus>,
    addMap : Boolean,
    addSatellite : Boolean,
    isProject : Boolean,
    comment : String,
    projectId: String?
) : String? {
    return try {
        val pairs = mutableListOf<Pair<String, Any?>>(
            Pair("photoplus", photos.map {
                it.objectId
            }),
            Pair("addmap", addMap),
            Pair("addsatelite", addSatellite),
            Pair("isproject", isProject),
            Pair("userId", ParseUser.getCurrentUser().objectId),
            Pair("comment", comment))

        projectId?.let {
            pairs.add(Pair("projectid", it))
        }
        // linkedMapOf keeps insertion order, so projectid, when present, comes last.
        val params = linkedMapOf<String, Any?>(*pairs.toTypedArray())
        ParseCloud.callFunction<String>("generateReportV2", params)
    } catch (t: Throwable) {
        null
    }
}
