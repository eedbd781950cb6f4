/*
 * Drives MainActivity for a newly signed-up user through its runtime permission request and checks
 * where navigation lands after the answer. The helper answer signs up, builds the activity, reads
 * the last permission request from the shadow activity, sets the shadow application's grants to
 * match, then passes the result back through onRequestPermissionsResult and reads the
 * NavHostFragment's current destination. Each test calls answer once, so each starts from its own
 * activity.
 */
package com.cydevex.obobApp.view

import android.content.pm.PackageManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The camera and location permissions that a signed-in user is asked for. */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    @get:Rule val backend = ParseBackend()
    private val app = RuntimeEnvironment.getApplication()

    /** Signs in, answers the permission request as the user would, and gives the destination after it. */
    private fun answer(granted: Boolean): Int {
        backend.signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains posted main-thread work, so a request made after setup has been made before
        // lastRequestedPermission is read.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(main).lastRequestedPermission
        val permissions = request.requestedPermissions
        // The shadow grant state is made to agree with the result array, in case the app checks
        // the permissions again instead of trusting the array.
        if (granted) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // the system answers the activity, which hands the answer to the fragment that asked
        main.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
        // Work the answer triggers may be posted, so the looper is drained again before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        return host.navController.currentDestination!!.id
    }

    @Test
    fun grantedGoesOnToTheCamera() {
        assertEquals(R.id.camera_fragment, answer(granted = true))
    }

    @Test
    fun deniedShowsWhyTheyAreNeeded() {
        assertEquals(R.id.permissions_fragment, answer(granted = false))
        assertEquals(app.getString(R.string.permisson_message), ShadowToast.getTextOfLatestToast())
    }
}
