package app.model.photoplus

import app.model.fetch

/** One page of the user's photos, the pending local ones first. */
suspend fun getAllUserPhotoPlus(online: Boolean, page: Int): List<PhotoPlus> = AllUserPhotoPlusFetch(online, page).invoke()

/** The photos saved here and not uploaded yet (no uriOriginal). */
suspend fun getPendingPhotos(): List<PhotoPlus> = fetch(PendingPhotoPlusFetch(null))

/** The local photo taken at that time. */
suspend fun getPhotoPlusByTime(createdAtMillis: Long): PhotoPlus? = fetch(PhotoPlusByTimeFetch(createdAtMillis, null))

/** The local photo of that file. */
suspend fun getPhotoPlusByLocalUri(localUri: String): PhotoPlus? = fetch(PhotoPlusByLocalUriFetch(localUri, null))
