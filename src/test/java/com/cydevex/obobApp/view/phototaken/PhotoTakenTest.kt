/*
 * Drives the camera screen under Robolectric for a user signed up through the backend rule: it
 * presses the shutter, reaches the photo-taken form and presses save. With a saved project whose
 * location lies near the photo's asserted position, saving must pin exactly one PhotoPlus. That
 * photo must carry the project, the typed description and a resolved address and position. Saving
 * must also enqueue one upload tagged with the photo's local path, then return to the camera with
 * the photo's creation time. With no project, saving must keep the form, show the project-empty
 * toast and pin nothing.
 */
package com.cydevex.obobApp.view.phototaken

import android.widget.Button
import android.widget.EditText
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.model.photoplus.PhotoPlus
import app.model.project.Project
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.R
import com.cydevex.obobApp.view.camerax.CameraScreen
import com.parse.ParseGeoPoint
import com.parse.ParseQuery
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The photo-taken screen: the photo is filed under a project and saved, or the project is asked for. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTakenTest {
    @get:Rule val backend = ParseBackend()

    /**
     * Every test starts from here, on the photo-taken fragment after one shutter press.
     */
    private fun photoTaken(): CameraScreen {
        val screen = CameraScreen()
        screen.open()
        screen.shutter()
        screen.until { screen.navController.currentDestination?.id == R.id.photo_taken_fragment }
        return screen
    }

    @Test
    fun saveWithTheNearbyProjectPinsThePhotoAndEnqueuesItsUpload() {
        val me = backend.signUp()
        // Its location lies 0.0002 degrees of latitude north of the 59.9139 asserted for the
        // photo, and the signed-up user is one of its team members.
        val site = Project().apply {
            put("name", "Quay")
            put("searchableLocation", ParseGeoPoint(59.9141, 10.7522))
            teamMembers.add(me)
            save()
        }
        val screen = photoTaken()
        screen.until { screen.main.findViewById<EditText>(R.id.ev_desc) != null }
        screen.main.findViewById<EditText>(R.id.ev_desc).setText("crack in the wall")
        screen.main.findViewById<Button>(R.id.save).performClick()
        screen.until { screen.navController.currentDestination?.id == R.id.camera_fragment }

        // single() fails unless exactly one photo sits in the local default pin, so a duplicate
        // save fails the test too.
        val photo = ParseQuery<PhotoPlus>("PhotoPlus").fromPin("_default").find().single()
        assertEquals(site.objectId, photo.site.objectId)
        assertEquals("Quay", photo.siteName)
        assertEquals("crack in the wall", photo.description)
        val address = photo.getMap<Any>("systemLocation")!!["address"] as Map<*, *>
        assertEquals("Karl Johans gate 1, 0154 Oslo", address["formattedAddress"])
        assertEquals(listOf("Karl Johans gate 1", "1"), listOf(address["name"], address["streetNumber"]))
        assertEquals(59.9139, photo.getParseGeoPoint("searchablePosition")!!.latitude, 1e-6)
        val path = photo.getString("uriOriginalPhotoLocal")!!
        // the upload waits: the test device's network is metered and mobile data is not allowed
        val upload = WorkManager.getInstance(screen.app).getWorkInfosByTag(path).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, upload.state)
        // The creation time must come back to the camera fragment's back stack entry under
        // PHOTO_SAVED_TIME.
        assertEquals(photo.localCreatedAtMillis, screen.navController.currentBackStackEntry!!.savedStateHandle.get<Long>("PHOTO_SAVED_TIME"))
    }

    @Test
    fun saveWithoutAProjectAsksForOne() {
        backend.signUp()
        val screen = photoTaken()
        screen.until { screen.main.findViewById<EditText>(R.id.ev_desc) != null || screen.main.findViewById<Button>(R.id.save) != null }
        screen.main.findViewById<Button>(R.id.save).performClick()
        // The text is compared with the string resource, so rewording that resource keeps the test
        // passing.
        screen.until { ShadowToast.getTextOfLatestToast() == screen.app.getString(R.string.project_cant_be_empty) }
        assertEquals(R.id.photo_taken_fragment, screen.navController.currentDestination?.id)
        // No photo in the local pin shows that the refused save stored nothing.
        assertEquals(0, ParseQuery<PhotoPlus>("PhotoPlus").fromPin("_default").count())
    }
}
