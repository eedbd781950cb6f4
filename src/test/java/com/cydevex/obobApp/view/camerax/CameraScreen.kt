/*
 * Prepares a Robolectric device for camera tests and drives the camera screen. The constructor
 * clears the selected project, installs a synchronous WorkManager, grants camera and fine location
 * and turns GPS on; open or an assignment to main must come next, since navController and camera
 * read main. open waits for the camera to bind, primes the screen's own Geocoder with the fixed
 * Address by reflection, delivers the fixed Location through the view model's callback, and waits
 * until the UI state carries that address. until is the polling loop the tests share.
 */
package com.cydevex.obobApp.view.camerax

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R
import com.cydevex.obobApp.view.MainActivity
import com.cydevex.obobApp.view.common.location.LocationViewModel
import com.google.android.gms.location.LocationResult
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * The device a camera test runs on: camera and location granted, a GPS fix in Oslo whose address
 * the geocoder knows, and WorkManager's synchronous test set-up.
 */
class CameraScreen {
    /** The app (the screens' own once open). */
    val app: ObobApplication
        get() = (if (::main.isInitialized) main.application else RuntimeEnvironment.getApplication()) as ObobApplication
    /**
     * A GPS Location stamped with the current time; the Address below copies its coordinates, so
     * the two always agree.
     */
    val fix = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 59.9139
        longitude = 10.7522
        time = System.currentTimeMillis()
    }
    /**
     * Built with Locale.US; its first address line is what open and the tests compare.
     */
    val address = Address(Locale.US).apply {
        setAddressLine(0, "Karl Johans gate 1, 0154 Oslo")
        featureName = "Karl Johans gate 1"
        thoroughfare = "Karl Johans gate"
        subThoroughfare = "1"
        postalCode = "0154"
        locality = "Oslo"
        countryCode = "NO"
        latitude = fix.latitude
        longitude = fix.longitude
    }
    /**
     * Set by open, or by a test that builds the activity itself; navController and camera throw
     * until then.
     */
    lateinit var main: MainActivity

    init {
        // a fresh start: no project chosen yet
        app.selectedProject = null
        // SynchronousExecutor runs enqueued work on the calling thread, so work requests finish
        // before enqueueing returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        // Location and the GPS provider are both enabled so the device reports location as
        // available.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    val navController: NavController
        get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    val camera: CameraFragment
        get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CameraFragment

    /**
     * Opens the app of a signed-in user and waits for the camera; then the screen's geocoder is
     * told the address, the fix comes, and its address is awaited.
     */
    fun open() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for both the camera destination and a non-null camera object.
        until { navController.currentDestination?.id == R.id.camera_fragment && camera.camera != null }
        // The view model's geocoder is a private field, read by reflection so its shadow can be
        // given the result for reverse lookups.
        val geocoder = LocationViewModel::class.java.getDeclaredField("geocoder").apply { isAccessible = true }
        shadowOf(geocoder.get(camera.locationViewModel) as Geocoder).setFromLocation(listOf(address))
        // as the fused provider hands on a fix (play-services-tasks runs the settings check's
        // listeners on a main-thread executor of its own, which only the first test of a run gets)
        camera.locationViewModel.locationCallback.onLocationResult(LocationResult.create(listOf(fix)))
        // Only the first address line is compared, as the UI may hold a different Address
        // instance.
        until { camera.captureViewModel.cameraUiState.address?.getAddressLine(0) == address.getAddressLine(0) }
    }

    /** Taps the shutter (the bottom bar's middle slot). */
    fun shutter() {
        camera.binding.navigationInclude.thirdButton.performClick()
    }

    /** Runs the main looper, and lets background work go on, until the condition holds. */
    fun until(condition: () -> Boolean) {
        // Up to 1000 rounds of idle plus a 20 ms sleep, about twenty seconds; idle runs only what
        // is due now and does not move the clock on.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // The message names the current destination's label and the selected project to show where
        // the wait stalled.
        fail("timed out on " + navController.currentDestination?.label + ", selected " + app.selectedProject
)
    }
}
