package app.model.photoplus

import app.util.CameraUtils
import com.parse.ParseQuery

/**
 * Builds and executes a query returning the [PhotoPlus] whose
 * "uriPhotoPlus" equals the given uri.
 */
class PhotoPlusByUriFetch(private val uri: String) {
    /**
     * Get the first match, with group and site included.
     */
    suspend fun invoke(): PhotoPlus? {
        // The match is on "uriPhotoPlus", not on "uriOriginal".
        val query = ParseQuery<PhotoPlus>("PhotoPlus")
        query.whereEqualTo("uriPhotoPlus", uri)
        // Including group and site loads those objects with the result.
        query.include("group")
        query.include("site")
        return CameraUtils.first(query)
    }
}
