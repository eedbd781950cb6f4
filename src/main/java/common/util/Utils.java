/*
 * Builds the Parse query for Group rows whose teamMembers holds the signed-in user; callers run or
 * narrow it.
 */
package common.util;

import app.model.group.Group;

import com.parse.ParseQuery;
import com.parse.ParseUser;

public final class Utils {

    private Utils() {
    }

    /** The groups the current user is a member of. */
    public static ParseQuery<Group> allGroupsQuery() {
        return new ParseQuery<Group>("Group").whereEqualTo("teamMembers", ParseUser.getCurrentUser());
    }
}
