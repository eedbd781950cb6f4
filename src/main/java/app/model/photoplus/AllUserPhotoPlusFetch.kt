package app.model.photoplus

import app.util.CameraUtils
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser

/**
 * Fetches one page of [PhotoPlus] entries for the sites returned by [CameraUtils.getUserSites].
 */
class AllUserPhotoPlusFetch(private val online: Boolean, private val page:Int) {
    /**
     * Get all photo plus whose "removedBy" is not the current user.
     * The fetched page replaces the pinned "CACHED_PHOTOS" and is returned, the first page after
     * the entries from [getPendingPhotos].
     * When offline or on any error, the locally stored entries are returned instead, as the first page.
     */
    suspend fun invoke(): List<PhotoPlus> {
        return try {
            // Throwing here while offline sends control to the catch block, so offline and failed
            // network calls share the local-datastore path.
            if (!online) throw ParseException(Exception())
            val query = ParseQuery<PhotoPlus>("PhotoPlus")
            val sites = CameraUtils.getUserSites(online)
            query.whereContainedIn("site", sites)
            query.whereNotEqualTo("removedBy", ParseUser.getCurrentUser())
            query.addDescendingOrder("localCreatedAtMillis")
            query.limit = 24
            // Pages are 24 entries and zero-based. For example, page 2 skips 48 and returns
            // entries 49 to 72.
            query.skip = page * 24
            query.include("group")
            query.include("site")
            val queryResult = query.find()
            // Unpinning first leaves "CACHED_PHOTOS" holding only the latest fetched page. If
            // pinning throws, the label is already empty, so the fetched page is returned.
            ParseObject.unpinAll("CACHED_PHOTOS")
            try {
                ParseObject.pinAll("CACHED_PHOTOS", queryResult)
            } catch (ignored: ParseException) {
            }
            // The pending photos come once, before the first page.
            val pending = if (page == 0) getPendingPhotos() else emptyList()
            pending + queryResult
        } catch (e: Exception) {
            // The local list is given whole as the first page, so later pages add nothing.
            if (page > 0) return emptyList()
            val query = ParseQuery<PhotoPlus>("PhotoPlus")
            query.fromLocalDatastore()
            query.addDescendingOrder("localCreatedAtMillis")
            query.find()
        }
    }
}
