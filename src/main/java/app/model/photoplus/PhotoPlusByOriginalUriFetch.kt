package app.model.photoplus

import app.util.CameraUtils
import com.parse.ParseQuery

/**
 * Get a [PhotoPlus] by original uri.
 */
class PhotoPlusByOriginalUriFetch(private val uri: String) {
    /**
     * Get the first [PhotoPlus] whose "uriOriginal" matches, with group and site included.
     */
    suspend fun invoke(): PhotoPlus? {
        val query = ParseQuery<PhotoPlus>("PhotoPlus")
        query.whereEqualTo("uriOriginal", uri)
        // Including group and site loads those objects with the result.
        query.include("group")
        query.include("site")
        return CameraUtils.first(query)
    }
}
