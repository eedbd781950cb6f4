/*
 * Runs the Auth0 login from MainActivity's landing screen through to a real HTTP exchange with the
 * login server. openLoginPage clicks the login button, builds the AuthenticationActivity that the
 * click starts, and takes the page URI that activity sends to the browser. browse then fetches
 * that page and posts the form the way a browser would, and backToTheApp hands the redirect back
 * through whichever activity resolves it. The helpers must run in that order and share the two
 * activity controllers, whose pause, stop and restart calls play out the app leaving for the
 * browser and coming back. await idles the main looper between polls, since the network work runs
 * on other threads.
 */
package com.cydevex.obobApp.view

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.auth0.android.provider.AuthenticationActivity
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.R
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

/** Sign in through the landing screen's login button, with the sign-in stand-in as the Auth0 tenant. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val backend = ParseBackend()
    /**
     * The Robolectric application, used to read started activities, resolve intents and read
     * strings.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun aBrowserWithoutCustomTabsIsInstalled() {
        // Custom tabs cannot be bound, so the login page has to open as a plain view intent, which
        // resolves to the browser registered below for http and https.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @Test
    fun aNewUserLogsInAndGoesOnToThePermissions() {
        val main = launch()
        // A random suffix gives each run a username that does not exist yet.
        val name = "login-${UUID.randomUUID().toString().take(8)}"
        val (auth, page) = openLoginPage(main)
        backToTheApp(main, auth, browse(page, name, "secret"))

        // await keeps polling until the destination is the permissions screen, since takeIf gives
        // null before then.
        await { destination(main).takeIf { it == R.id.permissions_fragment } }
        assertTrue(ParseUser.getCurrentUser().isAuthenticated)
        assertEquals(name, ParseUser.getCurrentUser().username)
    }

    @Test
    fun aCancelledOrRefusedLoginShowsTheErrorOnTheLandingScreen() {
        // The existing user is signed up and then logged out, so the app starts without a user and
        // the wrong password is tried against a known account.
        val existing = backend.signUp("existing").username
        ParseUser.logOut()
        // With false the browser is closed and no redirect comes back; with true a wrong password
        // is posted.
        for (refused in listOf(false, true)) {
            // The toasts are reset so the second round cannot pass on the first round's toast.
            ShadowToast.reset()
            val main = launch()
            val (auth, page) = openLoginPage(main)
            // the user closes the browser, or types a wrong password for an existing user
            backToTheApp(main, auth, if (refused) browse(page, existing, "wrong") else null)

            assertEquals(app.getString(R.string.login_error), await { ShadowToast.getTextOfLatestToast() })
            assertEquals(R.id.landing_fragment, destination(main))
        }
    }

    @Test
    fun anAuthenticatedUserSkipsTheLogin() {
        backend.signUp()
        assertEquals(R.id.permissions_fragment, destination(launch()))
    }

    /**
     * Starts MainActivity with the launcher intent, then idles the main looper so work posted
     * during setup has run.
     */
    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Reads the current destination from the nav host fragment.
     */
    private fun destination(main: ActivityController<MainActivity>) =
        (main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .navController.currentDestination!!.id

    /** The login button starts the SDK's AuthenticationActivity, which opens the login page in the browser. */
    private fun openLoginPage(main: ActivityController<MainActivity>): Pair<ActivityController<AuthenticationActivity>, Uri> {
        main.get().findViewById<Button>(R.id.bt_show_login).performClick()
        // The main activity is paused and stopped as it would be when the login activity comes to
        // the front.
        main.pause().stop()
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, nextStarted()).setup()
        // Setting up the login activity starts the browser; that intent's data is the login page.
        val page = nextStarted().data!!
        auth.pause().stop()
        return auth to page
    }

    /** What the user's browser does: shows the login page, posts its form, and follows the redirect. */
    private fun browse(page: Uri, username: String, password: String): Uri {
        // Hidden fields are taken from the page as name and value pairs, then the credentials are
        // added and all values are URL-encoded.
        val html = URL(page.toString()).readText()
        val fields = Regex("name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(html).map { it.groupValues[1] to it.groupValues[2] }
        val form = (fields + listOf("username" to username, "password" to password))
            .joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }
        // The form is posted to the page's URL without its query. Redirects are not followed, so
        // the 302 and its Location, which is the app's redirect, can be read directly; a wrong
        // password also has to answer with a 302.
        val post = URL(page.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.doOutput = true
        post.outputStream.use { it.write(form.toByteArray()) }
        assertEquals(302, post.responseCode)
        return Uri.parse(post.getHeaderField("Location"))
    }

    /**
     * The app comes back to the front: with the redirect, the activity that the system finds for it
     * hands it to the AuthenticationActivity; without one (browser closed), that activity just resumes.
     */
    private fun backToTheApp(main: ActivityController<MainActivity>, auth: ActivityController<AuthenticationActivity>, redirect: Uri?) {
        if (redirect != null) {
            val link = Intent(Intent.ACTION_VIEW, redirect).addCategory(Intent.CATEGORY_BROWSABLE)
            // The activity that the system resolves for the browsable redirect is created with it,
            // and the intent it starts is passed to the login activity as a new intent.
            val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
            Robolectric.buildActivity(Class.forName(handler).asSubclass(Activity::class.java), link).create()
            auth.newIntent(nextStarted())
        }
        // Restarting and resuming both activities brings the app back to the front, so the login
        // result, or the cancellation when no redirect came, reaches the landing screen.
        auth.restart().resume()
        main.restart().resume()
    }

    /**
     * Waits until some activity has been started and takes its intent.
     */
    private fun nextStarted(): Intent = await { shadowOf(app).nextStartedActivity }

    /** Idles the main looper until the work on other threads has given a value. */
    private fun <T> await(value: () -> T?): T {
        // Gives up with "timed out" after 20 seconds, sleeping 20 ms between polls so other
        // threads can finish.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }
}
