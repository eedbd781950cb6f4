/*
 * A JUnit rule that prepares Parse before each test and clears it after, plus a helper that signs
 * up users. It must run before any Parse call in the test, which a @get:Rule field ensures. Users
 * made by signUp stay on the server, so their names get a random suffix.
 */
package com.cydevex.obobApp

import android.Manifest
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseTestSupport
import com.parse.ParseUser
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Parse for one test, against the stand-in server that the README's test command starts. Parse
 * keeps static state across tests while Robolectric gives each test a new Application: Parse is
 * set up again as the app sets it up, and torn down after the test.
 */
class ParseBackend : ExternalResource() {

    override fun before() {
        val app = RuntimeEnvironment.getApplication() as ObobApplication
        // Destroys only what an earlier test left set up, then lets the app's own onCreate
        // initialise Parse for this test's Application.
        if (ParseTestSupport.isInitialized()) ParseTestSupport.destroy()
        app.onCreate()
        // Statics of the libraries keep the first test's Application and its files' folder (a
        // device runs one): the view models' default factory, and the FileProvider's paths.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Robolectric grants no permission, not even those of the manifest
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
    }

    override fun after() {
        // Logs out before destroying, so the next test starts with no current user.
        ParseUser.logOut()
        ParseTestSupport.destroy()
    }

    /** A new user, signed up and logged in. */
    fun signUp(name: String = "user"): ParseUser = ParseUser().apply {
        // The random suffix keeps usernames unique across tests and runs, since Parse refuses a
        // username that is taken.
        username = "$name-${UUID.randomUUID().toString().take(8)}"
        setPassword("secret")
        put("name", name)
        signUp()
    }
}
