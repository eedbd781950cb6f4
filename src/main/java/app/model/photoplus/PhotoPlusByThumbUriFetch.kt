package app.model.photoplus

import app.util.CameraUtils
import com.parse.ParseQuery

/**
 * Get a [PhotoPlus] by original thumbnail uri.
 */
class PhotoPlusByThumbUriFetch(private val thumbUri: String) {
    /**
     * Get the first [PhotoPlus] whose "uriOriginalThumbnail" matches, with group and site included.
     */
    suspend fun invoke(): PhotoPlus? {
        // The match is on the thumbnail uri, not on "uriOriginal" or "uriPhotoPlus".
        val query = ParseQuery<PhotoPlus>("PhotoPlus")
        query.whereEqualTo("uriOriginalThumbnail", thumbUri)
        // Including group and site loads those objects with the result.
        query.include("group")
        query.include("site")
        return CameraUtils.first(query)
    }
}
