package app.model.photoplus

import app.model.project.getProject
import com.parse.ParseException
import com.parse.ParseQuery
import com.parse.ParseUser

/**
 * Fetches one page of [PhotoPlus] entries for the project id passed into this class.
 */
class ProjectsPhotoPlusFetch(private val online: Boolean, private val projectId: String, private val page:Int) {
    /**
     * Similar to [AllUserPhotoPlusFetch], a network query is issued first for the photos of the
     * project's site, restricted to 24 results per page. The entries from
     * [getPendingPhotos] that belong to the project are returned before the
     * network results. When offline or on any error, a local datastore query is returned.
     */
    suspend fun invoke(): List<PhotoPlus> {
        return try {
            // Throwing here while offline sends control to the catch block, so offline and failed
            // calls share the local path.
            if (!online) throw ParseException(Exception())
            val query = ParseQuery<PhotoPlus>("PhotoPlus")
            val site = getProject(projectId, online)
            query.whereEqualTo("site", site)
            query.addDescendingOrder("localCreatedAtMillis")
            query.whereNotEqualTo("removedBy", ParseUser.getCurrentUser())
            query.include("group")
            query.limit = 24
            // Pages are 24 entries and zero-based. For example, page 1 skips 24 and returns
            // entries 25 to 48.
            query.skip = page * 24
            query.include("site")
            // Unlike [AllUserPhotoPlusFetch], these results are not pinned.
            val queryResult = query.find()
            // The pending photos come once, before the first page.
            val pending = if (page == 0) getPendingPhotos() else emptyList()
            // A pending entry with a null site throws here, and the catch block then returns the
            // local query instead.
            val returningList = pending.filter { it.site!!.objectId == projectId }
            returningList + queryResult
        } catch (e: Exception) {
            // The local list is given whole as the first page, so later pages add nothing.
            if (page > 0) return emptyList()
            val query = ParseQuery<PhotoPlus>("PhotoPlus")
            // The local query keeps the site filter, read locally too, but has no "removedBy"
            // filter and no paging.
            val site = getProject(projectId, false)
            query.whereEqualTo("site", site)
            query.fromLocalDatastore()
            query.addDescendingOrder("localCreatedAtMillis")
            query.find()
        }
    }
}
