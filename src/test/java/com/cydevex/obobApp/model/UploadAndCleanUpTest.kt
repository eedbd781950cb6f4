/*
 * Exercises UploadPhotoWorker and the camera's start-up clean-up, using WorkManager's test setup,
 * a shadowed connectivity state and the ParseBackend rule. pendingPhoto writes a small file and
 * pins its record where the worker looks. Tests either call the worker once through upload and
 * read its Result, or enqueue it and poll WorkManager by the file path, the tag it carries. until
 * and settled spin the main looper because results arrive from other threads and from Parse's
 * queue of eventual saves.
 */
package com.cydevex.obobApp.model

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.camera.viewmodel.CaptureViewModel
import app.camera.viewmodel.SyncPendingPhotosCoroutine
import app.model.group.Group
import app.model.photoplus.PhotoPlus
import app.model.project.Project
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.model.uploadphoto.UploadPhotoWorker
import com.parse.ParseQuery
import com.parse.ParseRelation
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/** The background work on saved photos: their upload (job 7) and the clean-up when the camera starts (job 8). */
@RunWith(RobolectricTestRunner::class)
class UploadAndCleanUpTest {
    @get:Rule val backend = ParseBackend()

    private val app get() = RuntimeEnvironment.getApplication() as ObobApplication
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)

    @Before
    fun workManager() {
        // Runs before each test, so the test WorkManager is set up for this test's Application
        // before anything is enqueued.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /** The active network: none, or a connected one of that type (the test device starts on metered mobile data). */
    private fun network(type: Int?) = shadowOf(connectivity).setActiveNetworkInfo(type?.let {
        // The type decides whether the worker sees wifi or metered mobile data; null leaves no
        // active network.
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
    })

    /** A photo saved and not uploaded yet: its file, and its record pinned where the save pins it. */
    private fun pendingPhoto(): String {
        // The file sits in this Application's cacheDir. Its lastModified time doubles as
        // localCreatedAtMillis, linking the file to its record.
        val file = File.createTempFile("photo", ".jpg", app.cacheDir).apply { writeBytes(byteArrayOf(-1, -40, 7, 8, 9)) }
        PhotoPlus().apply {
            put("uriOriginalPhotoLocal", file.path)
            put("localCreatedAtMillis", file.lastModified())
            put("siteGroupName", "legacy")
            put("siteName", "Quay")
            put("creatorName", ParseUser.getCurrentUser().username)
        }.pin("_default")
        return file.path
    }

    private fun pinned() = ParseQuery<PhotoPlus>("PhotoPlus").fromPin("_default").find()

    private fun upload(path: String): Result = runBlocking {
        // Builds the worker outside WorkManager and calls doWork once, so its Result is compared
        // directly and no retry gets scheduled.
        TestListenableWorkerBuilder<UploadPhotoWorker>(app).setInputData(workDataOf("IMAGE_URI" to path)).build().doWork()
    }

    /**
     * single requires exactly one work item tagged with the path.
     */
    private fun uploadState(path: String) = WorkManager.getInstance(app).getWorkInfosByTag(path).get().single().state

    private fun members(of: ParseRelation<ParseUser>) = of.query.find().map { it.objectId }

    private fun until(what: String, check: () -> Boolean) {
        // 500 rounds of 20 ms give about 10 s before the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("waited in vain for $what")
    }

    /** A group of someone else's that the server lists among my groups; I am signed in. */
    private fun groupListedForMe(): Group {
        backend.signUp("other")
        val group = Group().apply { setName("crew"); save() }
        backend.signUp("me").apply { getRelation<Group>("groups").add(group); save() }
        return group
    }

    /** Waits until the saves queued so far have reached the server: Parse sends them in turn. */
    private fun settled() {
        // A Group is used because it saves with only a name; its objectId turns non-null once the
        // server has accepted it.
        val marker = Group().apply { setName("marker"); saveEventually() }
        until("the queued saves") { marker.objectId != null }
    }

    @Test
    fun onWifiTheSavedPhotoIsUploadedAndItsRecordSavedInsteadOfPinned() {
        backend.signUp()
        network(ConnectivityManager.TYPE_WIFI)
        val path = pendingPhoto()
        UploadPhotoWorker.enqueue(app, path)
        // On wifi the worker uploads without needing the mobile-data preference.
        until("the upload") { uploadState(path) == WorkInfo.State.SUCCEEDED }

        val saved = ParseQuery<PhotoPlus>("PhotoPlus").whereEqualTo("uriOriginalPhotoLocal", path).first
        // Downloads uriOriginal: the server must serve it as JPEG with exactly the file's bytes.
        val stored = OkHttpClient().newCall(Request.Builder().url(saved.uriOriginal).build()).execute()
        assertEquals("image/jpeg", stored.header("Content-Type"))
        assertArrayEquals(File(path).readBytes(), stored.use { it.body!!.bytes() })
        // A successful upload saves the record to the server and unpins it, so nothing stays
        // pinned.
        assertEquals(emptyList<PhotoPlus>(), pinned())
    }

    @Test
    fun theUploadWaitsOfflineAndOnMobileDataUntilTheUserAllowsIt() {
        // no record of this file: once the network lets the worker on, there is nothing to upload
        val path = app.cacheDir.resolve("unknown.jpg").path
        // No network and then metered mobile data both give retry; committing use_mobile_network
        // as true lets the mobile network through.
        network(null)
        assertEquals(Result.retry(), upload(path))
        network(ConnectivityManager.TYPE_MOBILE)
        assertEquals(Result.retry(), upload(path))
        app.sharedPreferences.edit().putBoolean("use_mobile_network", true).commit()
        assertEquals(Result.success(), upload(path))
    }

    @Test
    fun aFailedUploadIsRetriedAndThePhotoStaysPending() {
        backend.signUp()
        network(ConnectivityManager.TYPE_WIFI)
        val path = pendingPhoto()
        // Without the file the upload fails, and the record stays pinned with no uriOriginal.
        File(path).delete()
        assertEquals(Result.retry(), upload(path))
        assertNull(pinned().single().getString("uriOriginal"))
    }

    @Test
    fun startingTheCameraDropsPendingUploadsAndTheirFilesAndAddsMeToMyGroupsAndTheirProjects() {
        val group = groupListedForMe()
        val me = ParseUser.getCurrentUser()
        val site = Project().apply { put("name", "Quay"); put("group", group); save() }
        val path = pendingPhoto()
        UploadPhotoWorker.enqueue(app, path)
        // on mobile data it waits for a retry
        until("the upload to wait") { uploadState(path) == WorkInfo.State.ENQUEUED }

        // Constructing the view model is enough: it starts both the clean-up and the membership
        // fix-up.
        CaptureViewModel(app)
        // Both must happen: the queued work is cancelled and its file deleted.
        until("the clean-up") { uploadState(path) == WorkInfo.State.CANCELLED && !File(path).exists() }
        // The fix-up adds me to the project team of a project in my group and to the group's
        // members, and records alreadyUpdated.
        until("the membership fix-up") { me.objectId in members(site.teamMembers) }
        assertTrue(me.objectId in members(group.membersRelation))
        assertTrue(app.sharedPreferences.getBoolean("alreadyUpdated", false))
        // the record itself is kept
        assertEquals(path, pinned().single().getString("uriOriginalPhotoLocal"))
    }

    @Test
    fun theMembershipFixUpWaitsForTheNetworkAndIsNotDoneAgain() {
        val group = groupListedForMe()
        // With no network the fix-up must leave alreadyUpdated false, so a later run tries again.
        network(null)
        // the camera's own run finds no network either
        val camera = CaptureViewModel(app)
        // Runs the same coroutine the view model starts, but in this test's scope, so the test
        // decides when it runs.
        val sync = SyncPendingPhotosCoroutine(camera)
        runBlocking { sync(this) }
        assertFalse(app.sharedPreferences.getBoolean("alreadyUpdated", false))

        // as after an earlier run
        app.sharedPreferences.edit().putBoolean("alreadyUpdated", true).commit()
        network(ConnectivityManager.TYPE_MOBILE)
        runBlocking { sync(this) }
        settled()
        assertFalse(ParseUser.getCurrentUser().objectId in members(group.membersRelation))
    }
}
