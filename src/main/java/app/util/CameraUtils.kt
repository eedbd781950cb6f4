/*
 * Suspending helpers over Parse. getUserSites concatenates two project fetches that run one after
 * the other, so a project returned by both appears twice. first runs a PhotoPlus query on the IO
 * dispatcher.
 */
package app.util

import app.model.photoplus.PhotoPlus
import app.model.project.Project
import app.model.project.getUserProjects
import com.parse.ParseException
import com.parse.ParseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What the photo fetches ask about the user's sites and photos.
 */
object CameraUtils {

    /** The user's sites, current and archived, for a query on PhotoPlus.site. */
    suspend fun getUserSites(online: Boolean): Collection<Project> =
        getUserProjects(online, false, false) + getUserProjects(online, true, false)

    /** The first result, or null when there is none. */
    suspend fun first(query: ParseQuery<PhotoPlus>): PhotoPlus? = withContext(Dispatchers.IO) {
        // query.first blocks, so it runs on IO. Parse reports an empty result as OBJECT_NOT_FOUND;
        // only that code becomes null, and every other ParseException reaches the caller.
        try {
            query.first
        } catch (e: ParseException) {
            if (e.code != ParseException.OBJECT_NOT_FOUND) throw e
            null
        }
    }
}
