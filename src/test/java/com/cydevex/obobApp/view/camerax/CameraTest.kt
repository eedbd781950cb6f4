/*
 * Exercises the camera screen end to end under Robolectric's native graphics mode, using
 * CameraScreen for set-up and polling. Each test signs up and makes a CameraScreen; most then call
 * open, while one builds the activity itself so it can navigate away as the camera view is
 * created. Results are read from the navigation arguments, the written file, the shadow media
 * scanner, the camera's controls and the local Parse pin.
 */
package com.cydevex.obobApp.view.camerax

import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.camera.core.ImageCapture
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.model.photoplus.PhotoPlus
import app.model.project.Project
import app.ui.navbar.NavBarViewModel
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.R
import com.cydevex.obobApp.view.MainActivity
import com.parse.ParseGeoPoint
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The camera screen: the shutter, zoom and flash, and quick-photo mode. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest {
    @get:Rule val backend = ParseBackend()

    @Test
    fun theShutterTakesAPhotoOfTheAddressAndOpensThePhotoTakenScreen() {
        backend.signUp()
        val screen = CameraScreen()
        screen.open()
        screen.shutter()
        screen.until { screen.navController.currentDestination?.id == R.id.photo_taken_fragment }

        val args = screen.navController.currentBackStackEntry!!.arguments!!
        // photoPath arrives as a Uri argument and its path is read as a local file.
        val photo = File((args.getParcelable("photoPath") as Uri?)!!.path!!)
        // A JPEG file starts with the bytes 0xFF 0xD8, so the first two bytes show an encoded JPEG
        // was written.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), photo.readBytes().copyOf(2))
        // The photo's directory must be named Obob.
        assertEquals("Obob", photo.parentFile!!.name)
        assertEquals("Karl Johans gate 1, 0154 Oslo", (args.getParcelable("address") as Address?)!!.getAddressLine(0))
        // the media scanner is given the file's path
        assertTrue(photo.path in ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun leavingTheCameraBeforeItIsBoundStopsItsWork() {
        backend.signUp()
        val screen = CameraScreen()
        val start = Robolectric.buildActivity(MainActivity::class.java)
        // get() before setup() gives the activity before it is created, so the callback can be
        // registered before any fragment exists.
        screen.main = start.get()
        var left: CameraFragment? = null
        // the camera's view goes at once, before the camera provider comes
        screen.main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // left is taken only once, and navigating from inside onFragmentViewCreated leaves
                // the camera before its provider arrives; the callback is registered recursively
                // because CameraFragment sits inside the NavHostFragment.
                if (f is CameraFragment && left == null) left = f.also { screen.navController.navigate(R.id.action_camera_to_profile) }
            }
        }, true)
        start.setup()
        screen.until { screen.navController.currentDestination?.id == R.id.profile_fragment }
        // A shut-down executor shows the fragment stopped its camera work when it was left.
        assertTrue(left!!.cameraExecutor.isShutdown)
    }

    @Test
    fun aPinchZoomsAndTheFlashButtonTurnsTheFlashOn() {
        backend.signUp()
        val screen = CameraScreen()
        screen.open()
        pinchOut(screen.camera.binding.viewFinder)
        // The fingers go from 300 px to 900 px apart, a threefold spread; the check needs only a
        // ratio above 1.5.
        assertTrue(screen.camera.camera.cameraInfo.zoomState.value!!.zoomRatio > 1.5f)

        screen.camera.binding.cameraControlInclude.flashButton.performClick()
        // The flash mode is polled because it is not yet set when the click returns.
        screen.until { screen.camera.imageCapture.flashMode == ImageCapture.FLASH_MODE_ON }
        assertEquals(R.drawable.flash_on, screen.camera.captureViewModel.cameraStore.flashIcon.get())
    }

    @Test
    fun inQuickModeTheNextShotIsFiledLikeTheLastAndStaysOnTheCamera() {
        val me = backend.signUp()
        // A project at the fix's coordinates with the signed-up user as member, the nearby project
        // the first shot is filed under.
        Project().apply {
            put("name", "Quay")
            put("searchableLocation", ParseGeoPoint(59.9139, 10.7522))
            teamMembers.add(me)
            save()
        }
        val screen = CameraScreen()
        screen.open()
        screen.camera.binding.cameraControlInclude.quickPhotoButton.performClick()
        // Quick mode is on once the nav bar state is the QuickMode singleton.
        screen.until { screen.camera.captureViewModel.cameraSettings.state.get() == NavBarViewModel.NavState.QuickMode.instance }

        // the first shot goes through the photo-taken screen, where the nearby project is chosen
        screen.shutter()
        // ev_desc and save are found on the activity because they belong to the photo-taken
        // screen, which opens only after the shot is processed.
        screen.until { screen.main.findViewById<EditText>(R.id.ev_desc) != null }
        screen.main.findViewById<EditText>(R.id.ev_desc).setText("north wall")
        screen.main.findViewById<Button>(R.id.save).performClick()
        // Waits both for the return to the camera and for pendingRecord to be non-null before the
        // second shot.
        screen.until { screen.navController.currentDestination?.id == R.id.camera_fragment && screen.camera.captureViewModel.pendingRecord != null }

        // The camera binds again after the return, so the shutter waits for it.
        screen.until { screen.camera.camera != null }
        screen.shutter()
        screen.until { ShadowToast.getTextOfLatestToast() == screen.app.getString(R.string.photo_saved) }
        assertEquals(R.id.camera_fragment, screen.navController.currentDestination?.id)
        // Read from the local default pin, not the server, so the check covers photos kept on the
        // device.
        val pinned = ParseQuery<PhotoPlus>("PhotoPlus").fromPin("_default").find()
        assertEquals(2, pinned.size)
        assertEquals(1, pinned.map { it.site.objectId }.toSet().size)
        assertEquals(listOf("north wall", "north wall"), pinned.map { it.description })
        // The two photos share one site and one description, yet each has its own local file.
        assertEquals(2, pinned.map { it.getString("uriOriginalPhotoLocal") }.toSet().size)
        // The creator recorded on a pinned photo is the signed-in user.
        assertEquals(ParseUser.getCurrentUser().objectId, pinned[1].getParseUser("creator")!!.objectId)
    }

    /** Two fingers on the view, moving apart. */
    private fun pinchOut(view: View) {
        // All events share one downTime, and each step adds 20 ms to the event time.
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, spread: Float, fingers: Int, step: Int) {
            val properties = Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(fingers) {
                // Finger 0 sits left and finger 1 right of x=400, each spread px away, so the
                // fingers are twice spread apart.
                MotionEvent.PointerCoords().apply { x = 400f + if (it == 0) -spread else spread; y = 600f; pressure = 1f; size = 1f }
            }
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20L, action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 150f, 1, 0)
        // The second finger goes down as pointer index 1, packed into the action's pointer-index
        // bits.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150f, 2, 1)
        // Steps 2 to 10 widen spread from 210 px to 450 px, 30 px a step.
        for (step in 2..10) touch(MotionEvent.ACTION_MOVE, 150f + step * 30f, 2, step)
        // The second finger lifts at the final spread, then the first ends the gesture.
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 450f, 2, 11)
        touch(MotionEvent.ACTION_UP, 450f, 1, 12)
    }
}
