/*
 * Helpers for a new photo record: a random share id, a file's pixel size, and a copy of another
 * record's shared details.
 */
package app.model.photoplus

import android.graphics.BitmapFactory
import java.io.File
import java.util.UUID

/** The id under which a new photo can be shared. */
fun newShareableUri(): String = UUID.randomUUID().toString()

/** The photo file's width and height in pixels. */
fun photoDimensions(file: File): Map<String, Int> {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, bounds)
    // Only the image bounds are read, not its pixels; if the file can't be decoded, both values
    // are -1.
    return mapOf("width" to bounds.outWidth, "height" to bounds.outHeight)
}

/**
 * A new record for another photo with this one's details (project, creator, description,
 * locations), without what belongs to this photo's file and its upload.
 */
fun PhotoPlus.copyForNewPhoto(): PhotoPlus {
    val copy = PhotoPlus()
    val own = setOf("uriOriginal", "uriOriginalThumbnail", "uriPhotoPlus", "removedBy")
    // Keys whose value is null are not copied.
    keySet().filter { it !in own }.forEach { key -> get(key)?.let { copy.put(key, it) } }
    return copy
}
