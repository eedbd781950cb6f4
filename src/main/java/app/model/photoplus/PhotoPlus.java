package app.model.photoplus;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.util.Map;

import app.model.project.Project;
import kotlin.collections.MapsKt;

@ParseClassName("PhotoPlus")
public final class PhotoPlus extends ParseObject {
    public PhotoPlus() {
        // "_Automatic" makes Parse take the class name from the ParseClassName annotation.
        super("_Automatic");
    }

    public final long getLocalCreatedAtMillis() {
        Number number = getNumber("localCreatedAtMillis");
        return number == null ? 0 : number.longValue();
    }

    public final Map<String, Object> getSelectedLocation() {
        Map map = getMap("selectedLocation");
        return map == null ? MapsKt.emptyMap() : map;
    }

    public final String getCreatorName() {
        String string = getString("creatorName");
        return string == null ? "" : string;
    }

    public final String getDescription() {
        String string = getString("description");
        return string == null ? "" : string;
    }

    public final String getSiteName() {
        String string = getString("siteName");
        return string == null ? "" : string;
    }

    public final ParseRelation<ParseUser> getRemovedBy() {
        return getRelation("removedBy");
    }

    /**
     * Removes the photo for the current user only: they join removedBy, which the photo queries
     * leave out; the save is queued and sent once the network allows.
     */
    public final void removeForCurrentUser() {
        getRemovedBy().add(ParseUser.getCurrentUser());
        saveEventually();
    }

    public final Project getSite() {
        // A site pointer that is absent or not a Project is not cast; a new empty Project is
        // returned instead.
        Project project = (Project) (!(getParseObject("site") instanceof Project) ? null : getParseObject("site"));
        if (project == null) {
            project = new Project();
        }
        return project;
    }

    public final String getSiteGroupName() {
        String string = getString("siteGroupName");
        return string == null ? "" : string;
    }

    public final String getUriOriginal() {
        String string = getString("uriOriginal");
        return string == null ? "" : string;
    }

    public final String getUriOriginalThumbnail() {
        String string = getString("uriOriginalThumbnail");
        return string == null ? "" : string;
    }

    public final String getUriPhotoPlus() {
        String string = getString("uriPhotoPlus");
        return string == null ? "" : string;
    }
}
