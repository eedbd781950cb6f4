/*
 * Checks a project's members screen and the add-members screen against data saved on the Parse
 * server. Users, groups and projects are saved directly with the helpers below, and then Screen
 * opens the members destination for the project's id. Rows are read from the list's view model,
 * which shows people and groups, while taps are made on the laid-out child views, so the tall
 * screen qualifier keeps every row laid out. The second test saves a selection and then re-queries
 * the project's relations to confirm what was stored.
 */
package com.cydevex.obobApp.view

import androidx.core.os.bundleOf
import app.group.item.GroupItemViewState
import app.members.state.MemberItemViewState
import app.model.group.Group
import app.model.project.Project
import app.ui.binding.EditTextListBinding
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.R
import com.cydevex.obobApp.view.addmembers.view.AddMembersFragment
import com.cydevex.obobApp.view.groupmembers.view.ProjectMembersFragment
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** A project's members, and adding people and groups to it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MembersTest {
    @get:Rule val backend = ParseBackend()
    /**
     * A six-character suffix keeps group codes unique across runs.
     */
    private val run = UUID.randomUUID().toString().take(6)

    /**
     * Saves a group with the given members; its code is the name followed by run.
     */
    private fun group(name: String, vararg members: ParseUser) = Group().apply {
        setName(name)
        put("groupCode", "$name$run")
        members.forEach { membersRelation.add(it) }
        save()
    }

    /**
     * Saves a project with the given people as team members and the given groups in its groups
     * relation.
     */
    private fun site(name: String, members: List<ParseUser>, groups: List<Group> = emptyList()) = Project().apply {
        put("name", name)
        members.forEach { teamMembers.add(it) }
        groups.forEach { groupsRelation.add(it) }
        save()
    }

    /**
     * Both screens hold an EditTextListBinding as their content, so rows, list and the search
     * field work on either of them.
     */
    private fun content(screen: Screen) = when (val fragment = screen.fragment) {
        is ProjectMembersFragment -> fragment.binding.content
        else -> (fragment as AddMembersFragment).binding.content
    } as EditTextListBinding

    private fun list(screen: Screen) = content(screen).listBinding.recyclerView

    /** The list's rows: people by name, groups as "group <name>". */
    private fun rows(screen: Screen) = content(screen).listBinding.viewModel!!.items.mapNotNull {
        when (val row = it.viewState) {
            is MemberItemViewState -> row.name
            is GroupItemViewState -> "group ${row.name}"
            else -> null
        }
    }

    /**
     * Clicks the first laid-out row whose texts include the name, then idles so the click has been
     * handled before the next step.
     */
    private fun tap(screen: Screen, name: String) = list(screen).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in screen.texts(it) }.performClick()
        Screen.idle()
    }

    @Test
    fun membersAreTheProjectsPeopleThenEachGroupWithItsPeopleAndTheSearchNarrowsThem() {
        val bob = backend.signUp("bob")
        val carl = backend.signUp("carl")
        val me = backend.signUp("me")
        val site = site("site", listOf(me, carl), listOf(group("crew", me, bob)))

        val screen = Screen(R.id.show_project_members, bundleOf("PROJECT_ID" to site.objectId))
        screen.waitFor("the members") { screen.texts(list(screen)).containsAll(listOf("me", "carl", "crew", "bob")) }
        val rows = rows(screen)
        // The project's own people come first, in no fixed order, then the group's row, then that
        // group's people.
        assertEquals(setOf("me", "carl"), rows.take(2).toSet())
        assertEquals("group crew", rows[2])
        assertEquals(setOf("me", "bob"), rows.drop(3).toSet())

        content(screen).editText.setText("bob")
        screen.waitFor("the filtered list") { "carl" !in rows(screen) }
        // Searching "bob" keeps the group row, because one of its people matches, along with bob
        // himself; carl drops out.
        assertEquals(listOf("group crew", "bob"), rows(screen))
    }

    @Test
    fun theSelectedPeopleAndGroupsFromMyOtherProjectsAreSavedIntoTheProject() {
        val dan = backend.signUp("dan")
        val eve = backend.signUp("eve")
        val me = backend.signUp("me")
        // The other project shares dan and eve with me, so they are offered as people to add.
        site("other", listOf(me, dan, eve))
        val team = group("team", me)
        val site = site("site", listOf(me))
        val screen = Screen(R.id.show_project_members, bundleOf("PROJECT_ID" to site.objectId))
        screen.waitFor("the members") { "me" in rows(screen) }

        (screen.fragment as ProjectMembersFragment).binding.actionButton.performClick()
        screen.waitFor("the people to add") { screen.fragment is AddMembersFragment && "dan" in screen.texts(list(screen)) }
        // my groups: mine and the one the server made for me at sign-up
        assertEquals(setOf("dan", "eve", "group team", "group me"), rows(screen).toSet())
        tap(screen, "dan")
        tap(screen, "eve")
        // A second tap on eve unselects her again, so she is not saved.
        tap(screen, "eve")
        tap(screen, "team")
        // The toolbar icon saves the selection and goes back to the members screen.
        content(screen).toolbarBinding.iconButton.performClick()

        screen.waitFor("the members again") { screen.fragment is ProjectMembersFragment && "dan" in rows(screen) }
        assertEquals(setOf("me", "dan"), rows(screen).take(2).toSet())
        // The added group's row comes after the people, followed by its one member.
        assertEquals(listOf("group team", "me"), rows(screen).drop(2))
        // Only dan is added to the team members; eve is left out and team goes into the groups
        // relation.
        assertEquals(setOf(me.objectId, dan.objectId), site.teamMembers.query.find().map { it.objectId }.toSet())
        assertEquals(listOf(team.objectId), site.groupsRelation.query.find().map { it.objectId })
    }
}
