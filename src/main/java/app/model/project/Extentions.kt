/*
 * Builds and runs the current user's site queries. siteQuery ORs direct team membership with
 * membership of a linked group, then narrows the result by archive state or distance. The suspend
 * functions run their fetch blocks through fetch, and newProject seeds a site with its creator.
 */
package app.model.project

import app.model.fetch
import app.model.group.Group
import com.parse.ParseGeoPoint
import com.parse.ParseQuery
import com.parse.ParseUser

/**
 * The current user's sites: those the user is a team member of, or one of whose groups the user
 * is a member of; archived, only those the user archived (archivedBy); with a location, only the
 * ones not archived within 1 km of it, nearest first.
 */
fun siteQuery(archived: Boolean = false, location: ParseGeoPoint? = null): ParseQuery<Project> {
    val me = ParseUser.getCurrentUser()
    val asMember = ParseQuery<Project>("Site").whereEqualTo("teamMembers", me)
    val throughGroup = ParseQuery<Project>("Site")
        .whereMatchesQuery("groups", ParseQuery<Group>("Group").whereEqualTo("teamMembers", me))
    // Constraints added after the OR apply to the combined query, so both branches share the
    // archive and distance filters.
    val query = ParseQuery.or(listOf(asMember, throughGroup))
    // When archived is false and no location is given, no archivedBy constraint is added at all.
    if (archived) query.whereEqualTo("archivedBy", me) else if (location != null) query.whereNotEqualTo("archivedBy", me)
    query.include("group")
    // A within-distance query already returns nearest first, so the updatedAt order is used only
    // without a location.
    if (location != null) {
        query.whereWithinKilometers("searchableLocation", location, 1.0)
    } else {
        query.orderByDescending("updatedAt")
    }
    return query
}

/** A new site, with the current user as its first team member. */
fun newProject(): Project = Project().apply { teamMembers.add(ParseUser.getCurrentUser()) }

/** A site by its object id with its members and groups; offline from the local datastore. */
suspend fun getProject(objectId: String, online: Boolean): Project = fetch(ProjectFetch(online, objectId, null))

/** The user's current or archived sites, pinned for offline use, with their members and groups. */
suspend fun getUserProjects(online: Boolean, archived: Boolean = false, includeRelations: Boolean = true): List<Project> =
    fetch(UserProjectsFetch(online, archived, includeRelations, null))

/** The user's current sites within 1 km of the location, each with its distance. */
suspend fun getUserProjects(online: Boolean, location: ParseGeoPoint): List<Project> =
    fetch(NearbyProjectsFetch(online, location, null))
