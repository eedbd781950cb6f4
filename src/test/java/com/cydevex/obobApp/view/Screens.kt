package com.cydevex.obobApp.view

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.cydevex.obobApp.R
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The signed-in app, moved on to one of its screens. */
class Screen(destination: Int, args: Bundle? = null) {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
    val navController: NavController = host.navController

    init {
        idle()
        navController.navigate(destination, args)
        idle()
    }

    val fragment: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper, frames included, until the check holds; the app's IO work runs meanwhile. */
    fun waitFor(what: String, check: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(25)
        }
        fail("waited in vain for $what")
    }

    /** The texts of the shown text views under the view, in layout order. */
    fun texts(view: View = fragment.requireView()): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }
}
