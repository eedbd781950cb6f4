/*
 * Drives the gallery and preview screens of a running MainActivity against the Parse server. Each
 * test starts from three photos of one site: two uploaded on consecutive days with their bytes
 * stored on the server, and one only pinned. openGallery launches and navigates, rows turns the
 * list view model's items into strings so whole lists compare at once, and card finds a photo's
 * bound card among the RecyclerView's children. Loading, downloads and server calls finish off the
 * main thread, so lookups go through await.
 */
package com.cydevex.obobApp.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.format.DateFormat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.core.ui.binding.FragmentPicturePreviewBinding
import app.gallery.state.DateViewState
import app.gallery.state.GalleryItemViewState
import app.model.photoplus.PhotoPlus
import app.model.photoplus.getAllUserPhotoPlus
import app.model.project.Project
import app.ui.binding.CardItemBinding
import app.ui.binding.FragmentReportsBinding
import app.ui.binding.FragmentGalleryBindingImpl
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.cydevex.obobApp.ParseBackend
import com.cydevex.obobApp.R
import com.parse.ParseGeoPoint
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date
import java.util.UUID

/** The gallery of my photos and the preview of one: browse, search, select, share, remove, report. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class GalleryTest {
    @get:Rule val backend = ParseBackend()
    private val app = RuntimeEnvironment.getApplication()
    private val run = UUID.randomUUID().toString().take(8)
    private val http = OkHttpClient()
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L
    /**
     * A fixed base time gives the date headers known text; the other photos are placed one and two
     * days after it.
     */
    private val first = 1_704_888_000_000L // 2024-01-10 12:00 UTC
    private lateinit var harbour: Project
    private lateinit var crane: PhotoPlus
    private lateinit var scaffold: PhotoPlus
    private lateinit var pending: PhotoPlus
    private lateinit var main: MainActivity

    /** I have a site with two photos uploaded on two days, and a newer one not uploaded yet. */
    @Before
    fun myPhotos() {
        backend.signUp("me")
        harbour = Project().apply {
            put("name", "Harbour $run")
            teamMembers.add(ParseUser.getCurrentUser())
            save()
        }
        crane = photo(first, "crane", "Dock road 1", uploaded = true)
        scaffold = photo(first + day, "scaffold", "Karl Johans gate 2", uploaded = true)
        pending = photo(first + 2 * day, "fence", "Dock road 3", uploaded = false)
    }

    /**
     * Sets the fields the gallery lists and searches: description, site name and the formatted
     * address nested inside selectedLocation.
     */
    private fun photo(millis: Long, description: String, address: String, uploaded: Boolean) = PhotoPlus().apply {
        put("site", harbour)
        put("siteName", harbour.name)
        put("creatorName", "me")
        put("description", description)
        put("localCreatedAtMillis", millis)
        put("selectedLocation", mapOf("address" to mapOf("formattedAddress" to address)))
        put("uriOriginalPhotoLocal", "/photos/$run-$millis.jpg")
        put("searchablePosition", ParseGeoPoint(59.9, 10.75))
        if (uploaded) {
            val uri = "http://localhost:1337/photos/$run-$millis.jpg"
            // Stores the bytes at uriOriginal before the record is saved, so sharing later
            // downloads known content.
            http.newCall(Request.Builder().url(uri).put(bytes(millis).toRequestBody()).build()).execute().close()
            put("uriOriginal", uri)
            save()
            fetch<PhotoPlus>()
        } else {
            pin()
        }
    }

    /**
     * The content is unique to each photo's time, so a shared file can be matched to its photo.
     */
    private fun bytes(millis: Long) = "photo $millis".toByteArray()

    @Test
    fun listsMyUploadedAndPendingPhotosUnderDateHeadersAndTheSearchNarrowsThem() {
        // gate is one minute after pending on the same day, so it sorts above pending under the
        // same header.
        val gate = photo(first + 2 * day + 60_000, "gate", "Dock road 5", uploaded = false)
        val gallery = openGallery()
        // Newest day first, newest photo first within a day, one header per day, and a closing
        // space row.
        val all = listOf(date(pending), key(gate), key(pending), date(scaffold), key(scaffold), date(crane), key(crane), "space")
        assertEquals(all, rows())

        // the two photos not uploaded yet stay listed, each card still showing its own photo
        gallery.searchBox.setText("dock")
        assertEquals(listOf(date(pending), key(gate), key(pending), date(crane), key(crane), "space"), rows())
        // Waits until the adapter itself holds the six filtered rows before looking for cards
        // among its children.
        await { gallery.listLayout.recyclerView.adapter!!.itemCount.takeIf { it == 6 } }
        listOf(gate, pending).forEach { card(it) }

        // The search ignores case: "CRANE" matches the description crane.
        gallery.searchBox.setText("CRANE")
        assertEquals(listOf(date(crane), key(crane), "space"), rows())
        gallery.searchBox.setText("johans")
        assertEquals(listOf(date(scaffold), key(scaffold), "space"), rows())
        // the grid of three a row shows them all again
        gallery.actionIcon.performClick()
        assertEquals(3, gallery.listLayout.viewModel!!.spanCount)
        assertEquals(all, rows())
    }

    @Test
    fun openingAPhotoShowsThePreviewWhoseActionsTakeThatPhoto() {
        openGallery()
        card(scaffold).cardView.performClick()
        // The preview loads the photo's uriPhotoPlus, not its original.
        assertEquals(scaffold.uriPhotoPlus, preview().viewModel.pictureUrl.get())

        preview().actions.firstButton.performClick()
        // The share intent starts only after work off the main thread, so it is awaited; one photo
        // gives one stream.
        val share = await { shadowOf(app).nextStartedActivity }
        assertEquals(1, share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        preview().actions.secondButton.performClick()
        await { nav().currentDestination!!.id.takeIf { it == R.id.fragment_report } }
        // The report screen receives the photo's uriOriginal in PICTURES_LIST.
        assertArrayEquals(arrayOf(scaffold.uriOriginal), nav().currentBackStackEntry!!.arguments!!.getStringArray("PICTURES_LIST"))
        // Back on the preview, so its third action can be tried.
        nav().popBackStack()

        preview().actions.thirdButton.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        await { nav().currentDestination!!.id.takeIf { it == R.id.fragment_gallery } }
        // Polls the server until scaffold is no longer among my photos.
        await { runBlocking { getAllUserPhotoPlus(true, 0) }.takeIf { photos -> photos.none { it.objectId == scaffold.objectId } } }
    }

    @Test
    fun sharingTwoSelectedPhotosSendsTheirDownloadedFiles() {
        val gallery = openGallery()
        select(crane, scaffold)
        // During selection the editor toolbar is shown; its first button shares.
        gallery.editorToolbarInclude!!.firstButton.performClick()

        val share = await { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("image/jpeg", share.type)
        val files = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Content URIs, read back below through the content resolver.
        assertEquals(listOf("content", "content"), files.map { it.scheme })
        // Sorted because the streams' order isn't fixed; crane's earlier time gives the smaller
        // string, so it comes first.
        assertEquals(
            listOf(crane, scaffold).map { String(bytes(it.localCreatedAtMillis)) },
            // the streams are left open: Robolectric closes a descriptor through java.io's internals
            files.map { String(app.contentResolver.openInputStream(it)!!.readBytes()) }.sorted(),
        )
    }

    @Test
    fun removingASelectedPhotoHidesItForMe() {
        val gallery = openGallery()
        select(scaffold)
        gallery.editorToolbarInclude!!.thirdButton.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        // scaffold's row and its day's header leave the list at once, before the server confirms
        // the removal.
        assertEquals(listOf(date(pending), key(pending), date(crane), key(crane), "space"), rows())
        await { runBlocking { getAllUserPhotoPlus(true, 0) }.takeIf { photos -> photos.none { it.objectId == scaffold.objectId } } }
    }

    @Test
    fun aReportOfTwoPhotosWithACommentOpensThePageTheServerMade() {
        val gallery = openGallery()
        select(crane, scaffold)
        gallery.editorToolbarInclude!!.secondButton.performClick()

        await { fragment().takeIf { nav().currentDestination!!.id == R.id.fragment_report } }
        val report = DataBindingUtil.getBinding<FragmentReportsBinding>(fragment().requireView())!!
        // Both originals reach the report screen; sorting gives a fixed order to compare with.
        assertEquals(listOf(crane, scaffold).map { it.uriOriginal }, report.viewModel.photos.get()!!.map { it.viewState }.sortedBy { it as String })
        report.comment.setText("Weekly check $run")
        // With the map checked, the page carries a map, which the HTML check finds by its
        // openstreetmap reference.
        report.map.isChecked = true
        report.createButton.performClick()

        // The app opens the report through an intent whose data is the page's URL.
        val page = await { shadowOf(app).nextStartedActivity }.data.toString()
        assertTrue(page, page.startsWith("http://localhost:1337/reports/"))
        val html = http.newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
        assertTrue(html.contains("Weekly check $run") && html.contains("openstreetmap"))
        listOf(crane, scaffold).forEach { assertTrue(html.contains(it.uriPhotoPlus)) }
    }

    /** Signed in with the permissions granted, the app is on the camera; there the gallery is opened. */
    private fun openGallery(): FragmentGalleryBindingImpl {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        // The permissions are granted before the activity starts, so it doesn't stop at a
        // permission request.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        nav().navigate(R.id.fragment_gallery)
        // More than one row means a date header and a photo have loaded, not only the closing
        // space.
        await { rows().takeIf { it.size > 1 } }
        return DataBindingUtil.getBinding(fragment().requireView())!!
    }

    /** Long-presses the first photo, which turns selection on, and taps the others. */
    private fun select(vararg photos: PhotoPlus) {
        // The long press must come first: until selection is on, a tap opens the preview instead.
        card(photos.first()).cardView.performLongClick()
        idle()
        photos.drop(1).forEach { card(it).cardView.performClick() }
        idle()
    }

    private fun nav() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    private fun fragment(): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!.childFragmentManager.fragments.last()

    private fun preview(): FragmentPicturePreviewBinding = await {
        // Null until the destination is the preview and its view is bound, so await keeps trying.
        fragment().takeIf { nav().currentDestination!!.id == R.id.fragment_obob_picture_preview }?.view?.let { DataBindingUtil.getBinding(it) }
    }

    private fun gallery(): FragmentGalleryBindingImpl = DataBindingUtil.getBinding(fragment().requireView())!!

    /** The gallery's rows: a date header's text, a photo's selection key, or the closing space. */
    private fun rows(): List<String> {
        idle()
        return gallery().listLayout.viewModel!!.items.map {
            when (val state = it.viewState) {
                is DateViewState -> state.date.toString()
                is GalleryItemViewState -> state.itemId
                else -> "space"
            }
        }
    }

    /**
     * A photo's key is its thumbnail URI once uploaded and its local path before that, matching
     * the itemId that rows and cards report.
     */
    private fun key(photo: PhotoPlus) = photo.getString("uriOriginalThumbnail") ?: photo.getString("uriOriginalPhotoLocal")!!

    /**
     * Uses the same pattern as the headers and the default time zone, so a photo near midnight
     * falls on the local day.
     */
    private fun date(photo: PhotoPlus) = DateFormat.format("EEE, MMM d", Date(photo.localCreatedAtMillis)).toString()

    /** The card of a photo in the gallery's list, once the list shows it. */
    private fun card(photo: PhotoPlus): CardItemBinding = await {
        // Only children that are laid out are searched; the class's tall-screen qualifier keeps
        // every row laid out.
        val list = gallery().listLayout.recyclerView
        (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }
            .filterIsInstance<CardItemBinding>().firstOrNull { it.viewModel.itemId == key(photo) }
    }

    /**
     * Advances the main looper's clock by 20 ms, running whatever comes due, delayed posts
     * included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Idles the main looper until the work on other threads has given a value. */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            value()?.let { return it }
            // After 20 s without a value, check throws IllegalStateException with the message
            // "timed out".
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // The real sleep gives background threads time before the next idle.
            Thread.sleep(20)
        }
    }
}
