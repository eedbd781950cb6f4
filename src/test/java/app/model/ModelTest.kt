/*
 * Runs the model's query functions against a live Parse server through the ParseBackend rule, and
 * each test signs up fresh users. The helpers site, group and photo save or pin objects directly.
 * The assertions then compare the object ids returned by getUserProjects, the group lookups, the
 * PhotoPlus fetches and createReport with what was built. A true first argument asks the server
 * and false reads what an earlier online call pinned, so offline checks always follow an online
 * call.
 */
package app.model

import app.model.createreport.createReport
import app.model.group.Group
import app.model.group.getAllGroups
import app.model.group.getGroupById
import app.model.group.getGroupByCode
import app.model.group.getUserGroups
import app.model.photoplus.PhotoPlus
import app.model.photoplus.PhotoPlusByOriginalUriFetch
import app.model.photoplus.PhotoPlusByThumbUriFetch
import app.model.photoplus.PhotoPlusByUriFetch
import app.model.photoplus.ProjectsPhotoPlusFetch
import app.model.photoplus.getAllUserPhotoPlus
import app.model.photoplus.getPendingPhotos
import app.model.photoplus.getPhotoPlusByLocalUri
import app.model.photoplus.getPhotoPlusByTime
import app.model.project.Project
import app.model.project.getUserProjects
import com.cydevex.obobApp.ParseBackend
import com.parse.ParseCloud
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    @get:Rule val backend = ParseBackend()

    private val oslo = ParseGeoPoint(59.9139, 10.7522)
    /**
     * Eight random characters tag paths, group codes and comments, so rows left on the server by
     * earlier runs don't match this run's lookups.
     */
    private val run = UUID.randomUUID().toString().take(8)

    /**
     * With member null the project has no team member of its own, so it can reach a user only
     * through a group added to groupsRelation.
     */
    private fun site(name: String, at: ParseGeoPoint = oslo, member: ParseUser? = ParseUser.getCurrentUser(), group: Group? = null) =
        Project().apply {
            put("name", name)
            put("searchableLocation", at)
            member?.let { teamMembers.add(it) }
            group?.let { groupsRelation.add(it) }
            save()
        }

    private fun group(name: String) = Group().apply {
        setName(name)
        // The code is the name's first eight characters; tests build names as a letter plus run,
        // e.g. "M" and the first seven of run's characters.
        put("groupCode", name.take(8))
        put("creator", ParseUser.getCurrentUser())
        // The creator is added to membersRelation as well, so the group counts as theirs both as
        // creator and as member.
        membersRelation.add(ParseUser.getCurrentUser())
        save()
    }

    /**
     * An uploaded photo is saved and fetched back, so fields the tests read but never set, such as
     * the thumbnail and photo-plus URIs, are present. A pending one is only pinned locally.
     */
    private fun photo(site: Project, millis: Long, uploaded: Boolean) = PhotoPlus().apply {
        put("site", site)
        put("localCreatedAtMillis", millis)
        put("uriOriginalPhotoLocal", "/photos/$run-$millis.jpg")
        if (uploaded) {
            put("uriOriginal", "http://localhost:1337/photos/$run-$millis.jpg")
            save()
            fetch<PhotoPlus>()
        } else {
            pin()
        }
    }

    /**
     * Compares as sets because these assertions check membership, not order; the ordering tests
     * compare lists instead.
     */
    private fun ids(list: Collection<ParseObject>) = list.map { it.objectId }.toSet()

    @Test
    fun myProjectsAllOrThoseIArchivedArePinnedForOffline() = runBlocking {
        // This first signup makes "other" the current user, so othersGroup and others belong to
        // them; signing up "me" later switches the current user for all that follows.
        backend.signUp("other")
        val othersGroup = group("G$run")
        val others = site("others")
        // Has no team member, so it can be mine only through othersGroup once me is added to that
        // group's members.
        val throughGroup = site("through group", member = null, group = othersGroup)
        val me = backend.signUp("me")
        othersGroup.membersRelation.add(me)
        othersGroup.save()
        val current = site("current")
        val archived = site("archived").apply { archivedBy.add(me); save() }

        // all of mine, which the projects screen narrows by the archived ones
        assertEquals(ids(listOf(current, throughGroup, archived)), ids(getUserProjects(true)))
        assertEquals(ids(listOf(archived)), ids(getUserProjects(true, true)))
        assertTrue(others.objectId !in ids(getUserProjects(true)))
        // offline: what the last online fetch pinned
        assertEquals(ids(listOf(current, throughGroup, archived)), ids(getUserProjects(false)))
        assertEquals(ids(listOf(archived)), ids(getUserProjects(false, true)))
    }

    @Test
    fun nearbyProjectsAreThoseWithinOneKilometre() = runBlocking {
        backend.signUp()
        val here = site("here")
        // 0.0045 degrees of latitude north of oslo is about 0.5 km, inside one kilometre. "far" is
        // 0.045 degrees away, about 5 km, so it is left out.
        val near = site("near", ParseGeoPoint(59.9184, 10.7522))
        site("far", ParseGeoPoint(59.9589, 10.7522))

        val online = getUserProjects(true, oslo)
        // Compared as a list: the online result runs nearest first, here at 0 km before near at
        // about 0.5 km.
        assertEquals(listOf(here.objectId, near.objectId), online.map { it.objectId })
        assertEquals(0.5, online[1].distanceKm!!, 0.05)
        // This online call pins my projects, which the offline call with a location then filters.
        getUserProjects(true)
        assertEquals(ids(listOf(here, near)), ids(getUserProjects(false, oslo)))
    }

    @Test
    fun groupsAreThoseIAmAMemberOfAndThoseICreated() = runBlocking {
        backend.signUp("other")
        val joined = group("J$run")
        group("X$run")
        val me = backend.signUp("me")
        joined.membersRelation.add(me)
        joined.save()
        val mine = group("M$run")
        // Fetching me again makes privateGroup readable, since the test never sets it on this
        // user.
        me.fetch()
        val private = me.getParseObject("privateGroup")!!

        assertEquals(ids(listOf(private, mine, joined)), ids(getAllGroups(true)))
        assertEquals(ids(listOf(private, mine, joined)), ids(getAllGroups(false)))
        assertEquals(ids(listOf(private, mine)), ids(getUserGroups(true)))
        val byCode = getGroupByCode(true, mine.groupCode)
        assertEquals(mine.objectId, byCode.objectId)
        // mine has only me as member, because group adds only its creator.
        assertEquals(listOf(me.objectId), byCode.members.map { it.objectId })
        // joined has two members: its creator and me.
        assertEquals(2, getGroupById(true, joined.objectId).members.size)
    }

    @Test
    fun photosLeaveOutThoseIRemovedAndPutPendingOnesFirst() = runBlocking {
        val me = backend.signUp()
        val site = site("photos")
        val first = photo(site, 1000, true)
        val removed = photo(site, 2000, true).apply { removedBy.add(me); save() }
        val last = photo(site, 3000, true)
        val pending = photo(site, 4000, false)

        val inProject = ProjectsPhotoPlusFetch(true, site.objectId, 0).invoke()
        assertEquals(listOf(pending, last, first).map { it.objectId }, inProject.map { it.objectId })
        val all = getAllUserPhotoPlus(true, 0)
        assertEquals(listOf(pending, last, first).map { it.objectId }, all.map { it.objectId })
        assertTrue(removed.objectId !in ids(all))
    }

    @Test
    fun photoPlusIsFoundByLocalUriTimeAndEachServerUri() = runBlocking {
        backend.signUp()
        val site = site("lookups")
        // Pinned only, so it has no objectId; the lookups below that return it are therefore
        // compared as whole objects, not ids.
        val pending = photo(site, 5000, false)
        val uploaded = photo(site, 6000, true)

        assertEquals(pending, getPhotoPlusByLocalUri("/photos/$run-5000.jpg"))
        assertEquals(pending, getPhotoPlusByTime(5000))
        assertEquals(listOf(pending), getPendingPhotos())
        // Each of the three server URIs, original, thumbnail and photo-plus, leads back to the
        // same uploaded photo.
        assertEquals(uploaded.objectId, PhotoPlusByOriginalUriFetch(uploaded.uriOriginal).invoke()!!.objectId)
        assertEquals(uploaded.objectId, PhotoPlusByThumbUriFetch(uploaded.uriOriginalThumbnail).invoke()!!.objectId)
        assertEquals(uploaded.objectId, PhotoPlusByUriFetch(uploaded.uriPhotoPlus).invoke()!!.objectId)
    }

    @Test
    fun uploadUriTakesThePhotoAndReportPageShowsThePhotosAndComment() = runBlocking {
        backend.signUp()
        val site = site("report site")
        val values = hashMapOf("localCreatedAtMillis" to 7000L, "siteGroupName" to "g", "siteName" to "report site", "creatorName" to "me")
        // The cloud function answers with an uploadUri to PUT the bytes to and a permanentUri to
        // read them back from.
        val response: Map<String, String> = ParseCloud.callFunction("getImageUploadUri", values)
        val http = OkHttpClient()
        val bytes = byteArrayOf(1, 2, 3, 4)
        // The four bytes must come back unchanged from permanentUri, which shows that both URIs
        // name the same stored object.
        http.newCall(Request.Builder().url(response["uploadUri"]!!).put(bytes.toRequestBody()).build()).execute().use {
            assertTrue(it.isSuccessful)
        }
        http.newCall(Request.Builder().url(response["permanentUri"]!!).build()).execute().use {
            assertTrue(bytes.contentEquals(it.body!!.bytes()))
        }

        val photos = listOf(photo(site, 8000, true), photo(site, 9000, true))
        // Returns the URL of a page the server made; the page must carry the comment, the site
        // name and every photo's uriPhotoPlus.
        val url = createReport(photos, true, false, true, "comment $run", site.objectId)!!
        val page = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("comment $run") && page.contains("report site"))
        photos.forEach { assertTrue(page.contains(it.uriPhotoPlus)) }
    }
}
