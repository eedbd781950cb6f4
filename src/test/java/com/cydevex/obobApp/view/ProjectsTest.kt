/*
 * Covers the project list, the project form, the project gallery, archiving and project links,
 * driving MainActivity through the MainActivityTest helpers. Fixtures are saved straight to the
 * Parse server: project saves a Site with the signed-in user as a team member and, if asked, in
 * archivedBy, and photo saves a PhotoPlus pointing at a site. Names carry the run suffix so rows
 * from other runs on the same server can be told apart. Each test signs up, builds fixtures, calls
 * launch and open, and polls with waitUntil because loads and saves finish off the main thread.
 */
package com.cydevex.obobApp.view

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.group.Group
import app.gallery.state.GalleryItemViewState
import app.model.photoplus.PhotoPlus
import app.model.project.Project
import app.project.list.ProjectItemViewState
import app.projects.viewmodel.ProjectsViewModel
import app.ui.toolbar2.CloseEvent
import app.ui.binding.IxsaRixFragmentBinding
import app.ui.binding.IxsaRixFragmentBindingImpl
import app.ui.binding.NavigationButtonsBinding
import app.ui.binding.EditTextListBinding
import app.ui.binding.FragmentAddProjectBinding
import app.ui.binding.FragmentSearchableListWithNavigationBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.R
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The projects screens: my list, a project's link, a project's form, gallery and archive. */
@RunWith(RobolectricTestRunner::class)
class ProjectsTest : MainActivityTest() {
    @get:Rule val backend = ParseBackend()
    /**
     * Takes the first text view's text of each row now laid out; rows with no text view are
     * skipped, and rows scrolled off screen are not children and so are missing.
     */
    private fun names(list: RecyclerView) = rows(list).mapNotNull { texts(it).firstOrNull() }

    private fun project(name: String, archived: Boolean = false) = Project().apply {
        // The run suffix keeps names apart per test, e.g. "Alpha" with run abc123 is saved as
        // "Alpha abc123".
        put("name", "$name $run")
        put("address", "1 Main Street")
        // Membership and archivedBy both name the current user, so fixtures must be made after
        // that user's signUp.
        teamMembers.add(ParseUser.getCurrentUser())
        if (archived) archivedBy.add(ParseUser.getCurrentUser())
        save()
    }

    /**
     * Reads the Site again from the server by id; an empty result means it has been deleted.
     */
    private fun fresh(project: Project) = ParseQuery<Project>("Site").whereEqualTo("objectId", project.objectId).find()

    @Test
    fun myProjectsAreListedWithTheArchivedOnesBehindTheFilterAndSearched() {
        backend.signUp("Me")
        project("Alpha")
        project("Beta")
        project("Gamma", archived = true)
        launch()
        open(R.id.fragment_projects)
        val screen = binding<FragmentSearchableListWithNavigationBinding>()
        val list = screen.list.recyclerView
        // Two rows only: the archived Gamma is left out until the filter is toggled.
        waitUntil { names(list).size == 2 }
        // The expected order is the reverse of the order the projects were saved in.
        assertEquals(listOf("Beta $run", "Alpha $run"), names(list))

        // The toolbar's secondary icon toggles the archive filter.
        screen.toolbar.secondaryIconButton.performClick()
        // an archived one comes in above the first row, out of sight until the list is scrolled up
        waitUntil { list.scrollToPosition(0); names(list).size == 3 }
        assertEquals(listOf("Gamma $run", "Beta $run", "Alpha $run"), names(list))

        // The search narrows the rows to the one whose name holds the text.
        screen.searchField.setText("Alpha")
        waitUntil { names(list) == listOf("Alpha $run") }
    }

    @Test
    fun aSearchOrTheArchiveFilterBeforeTheProjectsHaveComeFindsNoneYet() {
        backend.signUp("Me")
        project("Alpha")
        // Built directly rather than through a screen; the observer keeps the LiveData active
        // while the lines below run.
        val projects = ProjectsViewModel(app).apply { projectsLiveData.observeForever {} }
        // the load is still on its way
        projects.topBarState.setText("Alpha")
        // After the close event the archive filter reads true, yet no project rows have arrived.
        projects.topBarState.state.value = CloseEvent.INSTANCE
        assertTrue(projects.archiveFilter.get())
        // Other item kinds may stay in the list; only project rows must be absent.
        assertTrue(projects.topBarState.listViewState.items.none { it.viewState is ProjectItemViewState })
    }

    /** Android's geocoder, finding the places given to it by name (Robolectric's answers only its asynchronous form). */
    @Implements(Geocoder::class)
    class PlacesGeocoder {
        @Implementation
        fun getFromLocationName(name: String, maxResults: Int): List<Address> =
            places.filter { it.getAddressLine(0).contains(name, ignoreCase = true) }.take(maxResults)

        /**
         * Kept in a companion object, so entries added by one test stay for later tests in the
         * same JVM.
         */
        companion object { val places = mutableListOf<Address>() }
    }

    @Test
    @Config(shadows = [PlacesGeocoder::class])
    fun aNewProjectNeedsANameAndIsSavedWithItsPlaceAndGroupAndListed() {
        backend.signUp("Me")
        val crew = Group().apply {
            setName("Crew $run")
            put("groupCode", "P$run")
            // The signed-in user joins the group's members relation before the group screen is
            // opened.
            membersRelation.add(ParseUser.getCurrentUser())
            save()
        }
        launch()
        open(R.id.fragment_projects)
        binding<FragmentSearchableListWithNavigationBinding>().toolbar.iconButton.performClick()
        settle()
        assertEquals(R.id.new_project_fragment, nav.currentDestination!!.id)
        val form = binding<FragmentAddProjectBinding>()
        // Saving with an empty name is refused with a toast, as the next assertion checks.
        form.actionButtons.secondButton.performClick()
        settle()
        assertEquals(app.getString(R.string.project_name_empty), ShadowToast.getTextOfLatestToast())

        // the place typed is looked up by the geocoder; one found without coordinates is shown too
        PlacesGeocoder.places += Address(Locale.UK).apply { setAddressLine(0, "Old Mill Lane") }
        PlacesGeocoder.places += Address(Locale.UK).apply {
            setAddressLine(0, "2 Harbour Road")
            latitude = 51.5
            longitude = -0.1
        }
        // Each typed text is a lowercase part of exactly one stored line, so the case-insensitive
        // match finds one Address and its first line becomes the label.
        for ((typed, found) in listOf("old mill" to "Old Mill Lane", "harbour road" to "2 Harbour Road")) {
            form.locationRow.root.performClick()
            settle()
            (ShadowDialog.getLatestDialog() as MaterialDialog).apply {
                getInputField().setText(typed)
                getActionButton(WhichButton.POSITIVE).performClick()
            }
            // The second lookup replaces the first, so the project is saved with the second
            // Address and its coordinates.
            waitUntil { form.locationRow.label.text.toString() == found }
        }

        // the group is picked on its own screen
        form.toolbarBinding.iconButton.performClick()
        settle()
        val pick = binding<EditTextListBinding>().listBinding.recyclerView
        waitUntil { rows(pick).any { "Crew $run" in texts(it) } }
        tap(pick, "Crew $run")
        assertEquals(R.id.new_project_fragment, nav.currentDestination!!.id)

        // The binding is fetched again after coming back, since the form's view may have been
        // recreated and the older binding detached.
        binding<FragmentAddProjectBinding>().projectRow.editText.setText("Delta $run")
        binding<FragmentAddProjectBinding>().actionButtons.secondButton.performClick()
        waitUntil { nav.currentDestination!!.id == R.id.fragment_projects }
        val list = binding<FragmentSearchableListWithNavigationBinding>().list.recyclerView
        // A new project may arrive above the visible rows, so the list is scrolled to the top on
        // every poll.
        waitUntil { list.scrollToPosition(0); "Delta $run" in names(list) }
        // single() fails on zero or several matching Sites, which the run suffix guards against.
        val saved = ParseQuery<Project>("Site").whereEqualTo("name", "Delta $run").include("group").find().single()
        assertEquals("2 Harbour Road", saved.address)
        assertEquals(51.5, saved.searchableLocation.latitude, 1e-6)
        assertEquals(crew.objectId, saved.group.objectId)
    }

    @Test
    fun aProjectIsRenamedInItsFormAndDeletedThere() {
        backend.signUp("Me")
        val site = project("Site")
        launch()
        open(R.id.fragment_projects)
        // PROJECT_ID opens the form on an existing Site; the same bundle is reused for the delete
        // pass.
        val edit = Bundle().apply { putString("PROJECT_ID", site.objectId) }
        open(R.id.new_project_fragment, edit)
        val form = binding<FragmentAddProjectBinding>()
        // Waits until the stored name has been loaded into the field before it is replaced.
        waitUntil { form.projectRow.editText.text.toString() == "Site $run" }
        assertEquals("1 Main Street", form.locationRow.label.text.toString())
        form.projectRow.editText.setText("Renamed $run")
        form.actionButtons.secondButton.performClick()
        waitUntil { nav.currentDestination!!.id == R.id.fragment_projects }
        assertEquals("Renamed $run", fresh(site).single().name)

        open(R.id.new_project_fragment, edit)
        // firstButton starts deletion, which is confirmed in a dialog.
        binding<FragmentAddProjectBinding>().actionButtons.firstButton.performClick()
        settle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        settle()
        assertEquals(R.id.fragment_projects, nav.currentDestination!!.id)
        // The server deletion can finish after navigation, so it is polled.
        waitUntil { fresh(site).isEmpty() }
    }

    /**
     * Saved and then fetched so fields set by the server are present, e.g. uriOriginalThumbnail,
     * which the gallery test compares yet never sets.
     */
    private fun photo(site: Project, millis: Long) = PhotoPlus().apply {
        put("site", site)
        put("localCreatedAtMillis", millis)
        put("uriOriginal", "http://localhost:1337/photos/$run-$millis.jpg")
        save()
        fetch<PhotoPlus>()
    }

    /** The photos a project's gallery lists, by their selection keys. */
    private fun photos(gallery: IxsaRixFragmentBinding) =
        gallery.listBinding.viewModel!!.items.mapNotNull { (it.viewState as? GalleryItemViewState)?.itemId }

    @Test
    fun aCardOpensItsGalleryWithItsPhotosAndItsShareSendsTheLink() {
        backend.signUp("Me")
        val site = project("Site")
        val other = project("Other")
        // Photos on two projects; only the tapped project's photo may show in its gallery.
        val photo = photo(site, 1704888000000L)
        photo(other, 1704974400000L)
        launch()
        open(R.id.fragment_projects)
        val list = binding<FragmentSearchableListWithNavigationBinding>().list.recyclerView
        waitUntil { "Site $run" in names(list) }
        tap(list, "Site $run")
        assertEquals(R.id.fragment_project_gallery, nav.currentDestination!!.id)
        val gallery = binding<IxsaRixFragmentBindingImpl>()
        waitUntil { gallery.titleView.text.toString() == "Site $run" && photos(gallery).isNotEmpty() }
        assertEquals(listOf(photo.uriOriginalThumbnail), photos(gallery))
        // the visit is what the list's "new photos" mark compares with
        assertTrue(app.getSharedPreferences("obob", 0).getLong(site.objectId, 0) > 0)

        gallery.toolbarBinding.secondaryIconButton.performClick()
        settle()
        // Sharing starts a chooser, so the send intent itself is the EXTRA_INTENT inside it.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http://app.example/project/${site.objectId}"))
    }

    @Test
    fun aProjectIsArchivedForMeOnlyAndBroughtBack() {
        // the other member's archive is not touched
        val other = backend.signUp("Other")
        val site = project("Site")
        ParseUser.logOut()
        val me = backend.signUp("Me")
        // The second user is added to the Site the first user created, so both are team members.
        site.teamMembers.add(me)
        site.save()
        launch()
        open(R.id.fragment_projects)
        open(R.id.fragment_project_gallery, Bundle().apply { putString("PROJECT_ID", site.objectId) })
        val gallery = binding<IxsaRixFragmentBindingImpl>()
        waitUntil { gallery.titleView.text.isNotEmpty() }
        // counted on the server: reading the site's relation while the app changes it deadlocks Parse
        fun archivedBy(user: ParseUser) = ParseQuery<Project>("Site").whereEqualTo("objectId", site.objectId).whereEqualTo("archivedBy", user).count()
        for ((title, archived) in listOf(R.string.archive_project to 1, R.string.unarchive_project to 0)) {
            // The dialog shown before the click is kept so the wait can tell when a new one opens;
            // the same fourth button leads to archiving and then to unarchiving.
            val shown = ShadowDialog.getLatestDialog()
            gallery.actionButtonsBinding.fourthButton.performClick()
            waitUntil { ShadowDialog.getLatestDialog() !== shown }
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            // The title shows which action the dialog offers in the current state.
            assertEquals(app.getString(title), dialog.view.titleLayout.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_title).text.toString())
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            waitUntil { archivedBy(me) == archived }
            // On each pass the other member's archivedBy entry stays absent.
            assertEquals(0, archivedBy(other))
        }
    }

    @Test
    fun theBottomBarMovesBetweenTheSections() {
        backend.signUp("Me")
        launch()
        // Each pair maps a bottom-bar button to the destination it must reach; the projects screen
        // is opened again each time so the bar belongs to the list's binding.
        for ((button, then) in listOf<Pair<(NavigationButtonsBinding) -> View, Int>>(
            { it: NavigationButtonsBinding -> it.secondButton } to R.id.fragment_groups,
            { it: NavigationButtonsBinding -> it.fourthButton } to R.id.fragment_gallery,
            { it: NavigationButtonsBinding -> it.fifthButton } to R.id.profile_fragment)) {
            open(R.id.fragment_projects)
            button(binding<FragmentSearchableListWithNavigationBinding>().navigation).performClick()
            settle()
            assertEquals(then, nav.currentDestination!!.id)
        }
    }

    @Test
    fun aProjectLinkJoinsMeOnce() {
        backend.signUp("Owner")
        val site = project("Site")
        ParseUser.logOut()
        val joiner = backend.signUp("Joiner")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://project/${site.objectId}"))
        // The link must resolve to MainActivity through the manifest's intent filters.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // the first join opens the project, the second only says so
        for ((expected, then) in listOf(R.string.joined_project to R.id.fragment_project_gallery, R.string.you_already_member to R.id.fragment_projects)) {
            // setClass makes the launch explicit while keeping the link's action and data.
            launch(Intent(link).setClass(app, MainActivity::class.java))
            assertEquals(R.id.fragment_projects, nav.currentDestination!!.id)
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(expected) }
            assertEquals(then, nav.currentDestination!!.id)
        }
        // Membership is read on the server through the relation's query after both launches.
        assertTrue(joiner.objectId in site.teamMembers.query.find().map { it.objectId })
    }
}
