package common.util;

import app.model.group.Group;

import com.parse.ParseQuery;
import com.parse.ParseUser;

import kotlin.ResultKt;

public final class Utils {

    private Utils() {
    }

    /** Rethrows the failure a coroutine was resumed with. */
    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The groups the current user is a member of. */
    public static ParseQuery<Group> allGroupsQuery() {
        return new ParseQuery<Group>("Group").whereEqualTo("teamMembers", ParseUser.getCurrentUser());
    }
}
