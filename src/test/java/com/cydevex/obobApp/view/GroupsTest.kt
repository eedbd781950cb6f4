/*
 * Drives the groups screens through MainActivity against a Parse backend and checks what they show
 * against what the server stores. Each test signs up a user first, because the group helper and
 * the screens read the current Parse user. Groups are saved straight to the server, then the app
 * is launched and steered with the navigation and binding helpers of MainActivityTest. Then
 * waitUntil polls until the lists have loaded, since loading and diffing happen off the main
 * thread. Assertions re-query the server, for example through fresh, so they see stored state
 * rather than the local objects.
 */
package com.cydevex.obobApp.view

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.group.Group
import app.group.item.GroupItemViewState
import app.groups.viewmodel.GroupsViewModel
import app.model.util.CodeSymbols
import app.selectgroup.viewmodel.SelectGroupViewModel
import app.ui.binding.EditTextListBinding
import app.ui.binding.FragmentSearchableListWithNavigationBinding
import app.ui.binding.GroupDetailsBinding
import app.ui.binding.FragmentAddGroupBindingImpl
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.R
import com.cydevex.obobApp.view.addgroup.view.AddGroupFragment
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The groups screens: the list, a group's form and details, a group's link, and the pick of a group. */
@RunWith(RobolectricTestRunner::class)
class GroupsTest : MainActivityTest() {
    /**
     * Each test signs up its users through this rule, and the Parse calls below run while it is
     * active.
     */
    @get:Rule val backend = ParseBackend()
    /** The groups' names in a list: a group's row has its badge before its name, a pick row not. */
    private fun names(list: RecyclerView, at: Int = 1) = rows(list).mapNotNull { texts(it).getOrNull(at) }

    /**
     * Saves a group that the current user created and belongs to, so a user must already be signed
     * up. Its code is "C", then run, then the name's first letter: with run "ab12", "Beta" gets
     * "Cab12B", which is the code checked when Beta is tapped. Two names with the same first
     * letter would get the same code.
     */
    private fun group(name: String) = Group().apply {
        setName(name)
        put("groupCode", "C$run${name.take(1)}")
        put("creator", ParseUser.getCurrentUser())
        membersRelation.add(ParseUser.getCurrentUser())
        save()
    }

    /**
     * Reads the group back from the server by id, so a rename shows up, and a deleted group gives
     * an empty list.
     */
    private fun fresh(group: Group) = ParseQuery<Group>("Group").whereEqualTo("objectId", group.objectId).find()

    /**
     * Besides the two saved groups, the list has a third row named after the signed-up user, so it
     * expects three rows in the order Beta, Alpha team, Me.
     */
    @Test
    fun myGroupsAreListedSearchedByWholeNameAndOpenTheirFormAndDetails() {
        backend.signUp("Me")
        group("Alpha team")
        group("Beta")
        launch()
        open(R.id.fragment_groups)
        val screen = binding<FragmentSearchableListWithNavigationBinding>()
        val list = screen.list.recyclerView
        waitUntil { names(list).size == 3 }
        assertEquals(listOf("Beta", "Alpha team", "Me"), names(list))

        // the list is diffed off the main thread
        screen.searchField.setText("alpha TEAM")
        // The search ignores case: "alpha TEAM" still keeps Alpha team.
        waitUntil { names(list) == listOf("Alpha team") }
        // A part of the name matches nothing, so the search compares whole names; clearing it
        // brings all three rows back.
        screen.searchField.setText("alpha")
        waitUntil { names(list).isEmpty() }
        screen.searchField.setText("")
        waitUntil { names(list).size == 3 }

        // the add icon needs the network
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Keeps the current network so it can be restored; otherwise the second click would also
        // be refused as offline.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network the add icon only shows the offline toast and stays on the list.
        connectivity.setActiveNetworkInfo(null)
        screen.toolbar.iconButton.performClick()
        assertEquals(app.getString(R.string.offline_error), ShadowToast.getTextOfLatestToast())
        connectivity.setActiveNetworkInfo(network)
        screen.toolbar.iconButton.performClick()
        settle()
        assertEquals(R.id.fragment_add_group, nav.currentDestination!!.id)

        nav.popBackStack()
        settle()
        // The binding is fetched again after going back, rather than reusing screen from before
        // the add form opened.
        waitUntil { names(binding<FragmentSearchableListWithNavigationBinding>().list.recyclerView).size == 3 }
        tap(binding<FragmentSearchableListWithNavigationBinding>().list.recyclerView, "Beta")
        assertEquals(R.id.show_group_details, nav.currentDestination!!.id)
        // The details screen gets the tapped group's code as GROUP_CODE; Beta's code is built by
        // group as C, run, B.
        assertEquals("C${run}B", nav.currentBackStackEntry!!.arguments!!.getString("GROUP_CODE"))
    }

    @Test
    fun aSearchTypedBeforeTheGroupsHaveComeFindsNoneYet() {
        backend.signUp("Me")
        // observeForever gives each view model's LiveData an observer, so the loads start, as they
        // would on screen.
        val groups = GroupsViewModel(app).apply { groupsResult.observeForever {} }
        val pick = SelectGroupViewModel(app).apply { events.observeForever {} }
        // both loads are still on their way
        groups.groupsState.setText("Me")
        pick.filterState.setText("Me")
        // Both view models' item lists are checked together: neither may hold a group row while
        // its load has not come back.
        assertTrue((groups.groupsState.listViewState.items + pick.filterState.listViewState.items).none { it.viewState is GroupItemViewState })
    }

    @Test
    fun aNewGroupGetsACodeAPaletteColourAndMeAndNeedsAName() {
        val me = backend.signUp("Me")
        launch()
        open(R.id.fragment_groups)
        binding<FragmentSearchableListWithNavigationBinding>().toolbar.iconButton.performClick()
        settle()
        val form = binding<FragmentAddGroupBindingImpl>()
        // my groups so far: the private one, so the first colour of the palette
        val palette = app.resources.obtainTypedArray(R.array.groups_palette)
        val colour = palette.getColor(0, 0)
        // A TypedArray must be recycled once its colour has been read.
        palette.recycle()
        // The form's view model sets the new group's colour after it loads, so this waits for it
        // rather than reading it at once.
        waitUntil { (screen as AddGroupFragment).getViewModel().newGroup.color == colour }

        // The second button saves; with an empty name it shows the name error and stays on the
        // form.
        form.actionButtonsBinding.secondButton.performClick()
        settle()
        assertEquals(app.getString(R.string.group_name_error), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.fragment_add_group, nav.currentDestination!!.id)

        form.editText.setText("Site crew $run")
        form.actionButtonsBinding.secondButton.performClick()
        waitUntil { nav.currentDestination!!.id == R.id.fragment_groups }
        val list = binding<FragmentSearchableListWithNavigationBinding>().list.recyclerView
        waitUntil { "Site crew $run" in names(list) }

        // The run suffix keeps the name unique on the server, so single() fails if the save made
        // no group or more than one.
        val saved = ParseQuery<Group>("Group").whereEqualTo("name", "Site crew $run").find().single()
        // The generated code is eight characters long, all from CodeSymbols.SYMBOLS.
        assertEquals(8, saved.groupCode.length)
        assertTrue(saved.groupCode.all { it in CodeSymbols.SYMBOLS })
        assertEquals(colour, saved.color)
        assertEquals(me.objectId, saved.getParseUser("creator")!!.objectId)
        // The creator is the group's only member.
        assertEquals(listOf(me.objectId), saved.membersRelation.query.find().map { it.objectId })
        // The new group's row shows its code next to its name.
        assertTrue(saved.groupCode in texts(rows(list).first { "Site crew $run" in texts(it) }))
    }

    @Test
    fun aGroupIsRenamedInItsDetailsAndDeletedByBackInItsForm() {
        backend.signUp("Me")
        val crew = group("Crew")
        launch()
        open(R.id.fragment_groups)
        open(R.id.show_group_details, Bundle().apply { putString("GROUP_CODE", crew.groupCode) })
        val details = binding<GroupDetailsBinding>()
        // Waits for the group's name and for one row in the details list before checking the
        // header.
        waitUntil { details.titleLabel.text.toString() == "Crew" && details.layoutList.recyclerView.childCount == 1 }
        // The badge shows the first letter of the name.
        assertEquals("C", details.badgeLabel.text.toString())
        assertEquals(View.GONE, details.titleText.visibility)

        // The edit icon makes the name field visible; the second button then saves the new name
        // and goes back to the list.
        details.toolbar.iconButton.performClick()
        settle()
        assertEquals(View.VISIBLE, details.titleText.visibility)
        details.nameEdit.setText("Crew two")
        details.actionButtons.secondButton.performClick()
        waitUntil { nav.currentDestination!!.id == R.id.fragment_groups }
        assertEquals("Crew two", fresh(crew).single().name)

        // an unknown code, then the group's form, whose back deletes the group
        open(R.id.fragment_add_group, Bundle().apply { putString("GROUP_CODE", "NOSUCH$run") })
        // An unknown code only shows the not-found toast, so the form is left with popBackStack.
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.group_not_found) }
        nav.popBackStack()
        open(R.id.fragment_add_group, Bundle().apply { putString("GROUP_CODE", crew.groupCode) })
        val form = binding<FragmentAddGroupBindingImpl>()
        waitUntil { form.editText.text.toString() == "Crew two" }
        // On a form opened for an existing group, the first button deletes the group and goes back
        // to the list, which fresh then shows as an empty result.
        form.actionButtonsBinding.firstButton.performClick()
        waitUntil { nav.currentDestination!!.id == R.id.fragment_groups }
        assertEquals(emptyList<Group>(), fresh(crew))
    }

    @Test
    fun aSharedGroupLinkJoinsMeOnce() {
        backend.signUp("Owner")
        val crew = group("Crew")
        launch()
        open(R.id.show_group_details, Bundle().apply { putString("GROUP_CODE", crew.groupCode) })
        val details = binding<GroupDetailsBinding>()
        waitUntil { details.titleLabel.text.isNotEmpty() }
        // The share icon starts a chooser that carries the ACTION_SEND intent in EXTRA_INTENT; the
        // text is passed as the message so a failed check shows it.
        details.toolbar.secondaryIconButton.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("http://sampleapp.example/group/${crew.objectId}"))

        // Logs the owner out so the link is opened as a different, newly signed-up user.
        ParseUser.logOut()
        val joiner = backend.signUp("Joiner")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://group/${crew.objectId}"))
        // The app's own link scheme resolves to MainActivity, so launching with the link follows
        // the same path as a tap in another app.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // the first join opens the group, the second only says so
        for ((expected, then) in listOf(R.string.joined_group to R.id.show_group_details, R.string.you_already_member to R.id.fragment_groups)) {
            // Each launch stays on the groups list and shows a dialog; its positive button asks to
            // join, and the toast and destination then differ between the first and the second
            // launch.
            launch(Intent(link).setClass(app, MainActivity::class.java))
            assertEquals(R.id.fragment_groups, nav.currentDestination!!.id)
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(expected) }
            assertEquals(then, nav.currentDestination!!.id)
        }
        // After the two launches, the joiner is a member of the group on the server.
        assertTrue(joiner.objectId in crew.membersRelation.query.find().map { it.objectId })
    }

    @Test
    fun aPickedGroupGoesBackAndOneCreatedThereIsListed() {
        backend.signUp("Me")
        launch()
        open(R.id.profile_pick_group)
        val pick = binding<EditTextListBinding>()
        // Rows on the pick screen have no badge, so their names are read from index 0.
        waitUntil { names(pick.listBinding.recyclerView, 0).isNotEmpty() }
        // The icon opens the add form; after saving, the app comes back to the pick screen, not to
        // the groups list.
        pick.toolbarBinding.iconButton.performClick()
        settle()
        val form = binding<FragmentAddGroupBindingImpl>()
        form.editText.setText("Picked $run")
        form.actionButtonsBinding.secondButton.performClick()
        waitUntil { nav.currentDestination!!.id == R.id.profile_pick_group }
        val list = binding<EditTextListBinding>().listBinding.recyclerView
        waitUntil { "Picked $run" in names(list, 0) }

        // Tapping a group moves on to the camera screen and puts the picked Group under "GROUP" in
        // that entry's saved state.
        tap(list, "Picked $run")
        assertEquals(R.id.camera_fragment, nav.currentDestination!!.id)
        assertEquals("Picked $run", nav.currentBackStackEntry!!.savedStateHandle.get<Group>("GROUP")!!.name)
    }
}
