/*
 * Checks the profile screen of the user made in openMyProfile, who has an email and a companyName
 * saved before the screen opens. Each test goes through the Screen helper and reaches the view
 * binding through the ProfileFragment it shows. Clicks go through click, which drains the main
 * looper so the dialog or navigation that follows is in place. Dialogs are fetched again from
 * ShadowDialog after each click, and server effects are polled with Screen.waitFor instead of
 * being asserted at once.
 */
package com.cydevex.obobApp.view

import android.content.Intent
import app.model.project.Project
import app.ui.binding.FragmentProfileBinding
import app.ui.binding.LayoutSettingsSwitchItemBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.R
import com.cydevex.obobApp.view.profile.view.ProfileFragment
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My profile: its fields, the name and company edits, mobile data, help links and logging out. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val backend = ParseBackend()
    private val app = RuntimeEnvironment.getApplication() as ObobApplication
    private lateinit var me: ParseUser
    private lateinit var screen: Screen
    /**
     * A getter rather than a stored value, so it always reads the fragment Screen shows now.
     */
    private val binding: FragmentProfileBinding get() = (screen.fragment as ProfileFragment).binding

    @Before
    fun openMyProfile() {
        // The email is built from the username and companyName is saved before the Screen is
        // built, so the first test can read all three labels at once.
        me = backend.signUp("me").apply { email = "$username@example.com"; put("companyName", "Acme"); save() }
        screen = Screen(R.id.profile_fragment)
    }

    private fun click(row: androidx.databinding.ViewDataBinding) {
        row.root.performClick()
        Screen.idle()
    }

    /**
     * Always the newest dialog; a reference kept from an earlier click would point at a dialog
     * that is already gone.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    @Test
    fun showsMeAndAnEditedNameIsSavedOnTheUserAndShown() {
        assertEquals(listOf("me", "Acme", me.email), listOf(binding.nameLabel, binding.companyNameLabel, binding.emailLabel).map { it.text.toString() })
        // The edit rows under settingsEditItem are reached after settingsItemThree is clicked.
        click(binding.settingsItemThree)
        click(binding.settingsEditItem.nameRow)
        assertEquals("me", dialog().getInputField().text.toString())
        dialog().getInputField().setText("Ann")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()

        // the dialog's answer may come after the click returns, and the user is clean before the
        // server has answered: the new name is shown, then it is read on the server
        screen.waitFor("the new name") { binding.nameLabel.text.toString() == "Ann" }
        screen.waitFor("the name saved on the server") { ParseQuery.getQuery(ParseUser::class.java).get(me.objectId).getString("name") == "Ann" }
    }

    @Test
    fun theMobileDataSwitchSetsThePreferenceTheUploadWorkerReads() {
        // The row's declared binding type is cast to the switch item binding to reach its toggle.
        val switch = (binding.settingsEditItem.mobileDataRow as LayoutSettingsSwitchItemBinding).toggle
        assertFalse(switch.isChecked)
        switch.performClick()
        Screen.idle()
        // Each read uses the opposite default (false here, true below), so a missing key fails the
        // assertion instead of passing by default.
        assertTrue(app.sharedPreferences.getBoolean("use_mobile_network", false) && switch.isChecked)
        switch.performClick()
        Screen.idle()
        assertFalse(app.sharedPreferences.getBoolean("use_mobile_network", true) || switch.isChecked)
    }

    @Test
    fun eachHelpRowSendsItsIntent() {
        val started = shadowOf(screen.activity)
        // Empties the queue of activities started while the screen opened, so only intents from
        // the row clicks below remain.
        while (started.nextStartedActivity != null) continue
        // The assertion below expects three intents from these five clicks.
        listOf(binding.settingsItemOne, binding.headerItemTwo, binding.settingsItemFour, binding.headerItem, binding.settingsHeader).forEach { click(it) }

        // The shadow hands back the most recent start first, so the drained sequence is reversed
        // into click order.
        val sent = generateSequence { started.nextStartedActivity }.toList().reversed()
        assertEquals(listOf(Intent.ACTION_VIEW to "https://www.app.example/terms/", Intent.ACTION_VIEW to "https://www.app.example/faq/",
            Intent.ACTION_SENDTO to "mailto:info@app.example"), sent.map { it.action to it.dataString })
        // The first link carries the title-visibility extra set to 1 and the second a session
        // extra, both custom tabs extras.
        assertEquals(1, sent[0].getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0))
        assertTrue(sent[1].extras!!.containsKey("android.support.customtabs.extra.SESSION"))
    }

    @Test
    fun logOutAsksAndOnlyYesReturnsToTheLandingScreenWithNoUser() {
        // A selected project is set so the test can check that logging out clears it.
        app.selectedProject = Project()
        click(binding.settingsItemTwo)
        assertTrue(app.getString(R.string.logout_question) in screen.texts(dialog().view))
        dialog().getActionButton(WhichButton.NEGATIVE).performClick()
        Screen.idle()
        assertEquals(R.id.profile_fragment, screen.navController.currentDestination!!.id)
        // assertSame: cancelling leaves the very same current user object in place.
        assertSame(me, ParseUser.getCurrentUser())

        click(binding.settingsItemTwo)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        screen.waitFor("the logout") { ParseUser.getCurrentUser() == null }
        assertEquals(R.id.landing_fragment, screen.navController.currentDestination!!.id)
        // No previous entry means the back stack was cleared, so Back cannot return to the
        // profile.
        assertNull(screen.navController.previousBackStackEntry)
        assertNull(app.selectedProject)
    }
}
