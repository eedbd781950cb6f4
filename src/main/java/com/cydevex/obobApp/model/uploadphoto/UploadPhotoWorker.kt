package com.cydevex.obobApp.model.uploadphoto

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.model.photoplus.getPhotoPlusByLocalUri
import app.util.isNetworkAvailable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cydevex.obobApp.ObobApplication
import com.parse.ParseCloud
import com.parse.ParseObject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Uploads a locally stored photo and links it to its associated PhotoPlus object.
 */
class UploadPhotoWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Builds the PUT request that uploads the photo to the upload URI returned by the cloud function.
     */
    private fun createUploadRequest(response: Map<String, String>, body: RequestBody): Request =
        Request.Builder()
            .url(response["uploadUri"].toString())
            .addHeader("Content-Type", "image/jpeg")
            .method("PUT", body)
            .build()

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // Without a network the upload cannot start, so WorkManager is asked to run the work
            // again later instead of failing it.
            if (isNetworkAvailable(applicationContext) == false)
                return@withContext Result.retry()

            val cm = applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Only upload photos over a metered network if the user is ok with that
            val useMobile = ((applicationContext as ObobApplication).sharedPreferences
                .getBoolean("use_mobile_network", false) ||
                !cm.isActiveNetworkMetered)

            // A metered network without the user's consent also retries rather than fails, so the
            // photo still uploads once an unmetered network is active or the preference is
            // enabled.
            if (useMobile == false)
                return@withContext Result.retry()

            val uri = inputData.getString("IMAGE_URI")!!
            // No PhotoPlus for this URI means nothing to link, so the work ends as success and is
            // never retried.
            val photoPlus = getPhotoPlusByLocalUri(uri) ?: return@withContext Result.success()

            val values = hashMapOf(
                "localCreatedAtMillis" to photoPlus.localCreatedAtMillis,
                "siteGroupName" to photoPlus.siteGroupName,
                "siteName" to photoPlus.siteName,
                "creatorName" to photoPlus.creatorName
            )

            // The returned map is read for "uploadUri" (PUT target) and "permanentUri" (stored on
            // success).
            val response: Map<String, String> = ParseCloud.callFunction("getImageUploadUri", values)

            val file = File(uri)
            val requestBody: RequestBody = RequestBody.create("image/jpeg".toMediaType(), file)

            val request = createUploadRequest(response, requestBody)

            val result = OkHttpClient.Builder().build().newCall(request).execute()
            // Only the status is read, so the response is released at once.
            result.close()

            // Any non-2xx status retries the whole run, including a fresh upload URI from the
            // cloud function.
            if (result.code in 200..299) {
                // The permanent URI is set before unpinning and saving, so the saved object
                // carries it.
                photoPlus.put("uriOriginal", response["permanentUri"].toString())
                ParseObject.unpinAll(
                    "_default",
                    listOf(photoPlus)
                )

                photoPlus.save()
                Result.success()
            } else
                Result.retry()

        } catch(e: Exception) {
            // Every exception, including a missing IMAGE_URI, is recorded and turned into a retry.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            Result.retry()
        }
    }

    companion object {
        /** Uploads the photo of that local file: one-time work with its path as IMAGE_URI and as its tag. */
        @JvmStatic
        fun enqueue(context: Context, path: String) {
            val request = OneTimeWorkRequestBuilder<UploadPhotoWorker>()
                .setInputData(workDataOf("IMAGE_URI" to path))
                .addTag(path)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
