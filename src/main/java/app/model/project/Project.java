/*
 * A Parse object of class Site whose getters give a default when a field is missing: an empty
 * string, an empty group, the point (0,0) or false. Its four public fields are plain Java fields
 * filled by the fetch coroutines and are not stored with the object.
 */
package app.model.project;

import com.parse.ParseClassName;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.util.List;

import app.model.group.Group;
import app.model.group.GroupFactory;
import kotlin.collections.EmptyList;

@ParseClassName("Site")
public final class Project extends ParseObject {
    /**
     * Stays null until a nearby search fills it in kilometres.
     */
    public Double distanceKm;
    public boolean hasNewPhotos;
    /**
     * members and groups start as the shared empty list and are replaced by query results in
     * ProjectFetch and UserProjectsFetch.
     */
    public List<? extends ParseUser> members = EmptyList.INSTANCE;
    public List<Group> groups = EmptyList.INSTANCE;

    public Project() {
        super("_Automatic");
    }

    public final String getAddress() {
        String string = getString("address");
        return string == null ? "" : string;
    }

    public final ParseRelation<ParseUser> getArchivedBy() {
        return getRelation("archivedBy");
    }

    public final Group getGroup() {
        // A group pointer that is absent or of another class yields GroupFactory.EMPTY_GROUP
        // instead of null, so callers can call methods on the result without a null check.
        Group group = (Group) (!(getParseObject("group") instanceof Group) ? null : getParseObject("group"));
        return group == null ? GroupFactory.EMPTY_GROUP : group;
    }

    public final ParseRelation<Group> getGroupsRelation() {
        return getRelation("groups");
    }

    public final String getName() {
        String string = getString("name");
        return string == null ? "" : string;
    }

    public final ParseGeoPoint getSearchableLocation() {
        ParseGeoPoint parseGeoPoint = getParseGeoPoint("searchableLocation");
        // A missing location gives (0,0), so distance sums measure from that point instead of
        // failing.
        return parseGeoPoint == null ? new ParseGeoPoint(0.0, 0.0) : parseGeoPoint;
    }

    public final ParseRelation<ParseUser> getTeamMembers() {
        return getRelation("teamMembers");
    }

    public final boolean isArchived() {
        // A missing flag reads as false, so a site without isArchived counts as active.
        return getBoolean("isArchived");
    }
}
