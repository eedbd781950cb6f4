/*
 * Helpers shared by the view tests. Screen builds a MainActivity, drains the main looper,
 * navigates straight to one destination and exposes the fragment, the NavController and the texts
 * shown. MainActivityTest gives subclasses the same through launch, open and getters that always
 * read the fragment shown now. Both wait with bounded loops that step Robolectric's paused main
 * looper and then sleep on the test thread so background threads can go on, failing the test when
 * the rounds run out.
 */
package com.cydevex.obobApp.view

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cydevex.obobApp.R
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** The signed-in app, moved on to one of its screens. */
class Screen(destination: Int, args: Bundle? = null) {
    /**
     * setup() runs create, start, post-create, resume and visible, so the nav host exists by the
     * next line.
     */
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
    val navController: NavController = host.navController

    init {
        idle()
        // Navigates by id from wherever the activity has reached; the id may be a destination or
        // an action.
        navController.navigate(destination, args)
        idle()
    }

    /**
     * The primary navigation fragment is the one NavHostFragment shows now; !! throws if there is
     * none.
     */
    val fragment: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper, frames included, until the check holds; the app's IO work runs meanwhile. */
    fun waitFor(what: String, check: () -> Boolean) {
        // 400 rounds of 20 ms looper time plus a 25 ms real sleep give about ten seconds of wall
        // clock before failing.
        repeat(400) {
            // idleFor moves the paused looper's clock on, so delayed posts and frame callbacks due
            // within 20 ms run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(25)
        }
        fail("waited in vain for $what")
    }

    /** The texts of the shown text views under the view, in layout order. */
    fun texts(view: View = fragment.requireView()): List<String> = when {
        // Views that are hidden or gone, and everything under them, are left out.
        view.visibility != View.VISIBLE -> emptyList()
        // An empty text view adds nothing.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * A test of the app's screens in MainActivity, as a signed-in user opens it: each test's own
 * names end in [run], and the screen shown is at hand through [nav], [screen] and [binding].
 */
abstract class MainActivityTest {
    protected val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Six characters of a random UUID; JUnit makes a new instance per test, so each test gets its
     * own suffix.
     */
    protected val run = UUID.randomUUID().toString().take(6)
    protected lateinit var main: MainActivity

    protected val nav get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController
    protected val screen: Fragment get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!.childFragmentManager.primaryNavigationFragment!!
    protected fun <T : ViewDataBinding> binding(): T = DataBindingUtil.getBinding(screen.requireView())!!

    /** The app as a signed-in user opens it (through to the camera), or with an intent. */
    protected fun launch(intent: Intent? = null) {
        // Granted before the activity is built, so no permission request stands between launch and
        // the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        main = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()
        settle()
    }

    protected fun open(destination: Int, args: Bundle? = null) { nav.navigate(destination, args); settle() }
    protected fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    protected fun waitUntil(what: () -> Boolean) {
        // 300 rounds, each moving the looper 50 ms on and sleeping 20 ms, before failing.
        repeat(300) { settle(); if (what()) return; Thread.sleep(20) }
        fail("timed out")
    }

    protected fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    /**
     * Unlike Screen.texts this keeps hidden views and empty strings, so a row's first text may be
     * blank.
     */
    protected fun texts(row: View): List<String> =
        if (row is ViewGroup) (0 until row.childCount).flatMap { texts(row.getChildAt(it)) } else listOfNotNull((row as? TextView)?.text?.toString())
    /**
     * first throws NoSuchElementException when no laid-out row holds the name.
     */
    protected fun tap(list: RecyclerView, name: String) = rows(list).first { name in texts(it) }.performClick().also { settle() }
}
