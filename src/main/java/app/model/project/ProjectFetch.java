/*
 * Loads one site by objectId and fills its members and groups fields from the teamMembers and
 * groups relations. Online, it reads from the server with group included; offline, or when that
 * read throws ParseException, it reads the same id from the local datastore and loads the group
 * and both relations from there too. A relation lookup that fails leaves an empty list, so only
 * the main get can make the call fail. create copies online and objectId into each new instance.
 */
package app.model.project;

import kotlin.ResultKt;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cydevex.obobApp.model.project.ExtentionsKt$getProject$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class ProjectFetch extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Project>, Object> {
    public CoroutineScope scope;
    public final boolean online;
    public final String objectId;

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super Project> completion) {
        return ((ProjectFetch) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public ProjectFetch(boolean online, String objectId, Continuation completion) {
        super(2, completion);
        this.online = online;
        this.objectId = objectId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ProjectFetch coroutine = new ProjectFetch(online, objectId, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Project project;
        try {
            // Offline: go straight to the local datastore.
            if (!online) {
                // A ParseException thrown here on purpose sends control to the local branch, just
                // as a server failure would.
                throw new ParseException(new Exception());
            }
            ParseQuery query = new ParseQuery<>("Site");
            query.include("group");
            // get throws ParseException when the id is unknown or the request fails; either way
            // the local branch then tries the same id.
            Project remote = (Project) query.get(objectId);
            List members;
            try {
                members = remote.getTeamMembers().getQuery().find();
            } catch (Throwable ignored) {
                members = EmptyList.INSTANCE;
            }
            remote.members = members;
            List groups;
            try {
                groups = remote.getGroupsRelation().getQuery().find();
            } catch (Throwable ignored) {
                groups = EmptyList.INSTANCE;
            }
            remote.groups = groups;
            // project is assigned only after both relation lookups, so the result always has both
            // fields set.
            project = remote;
        } catch (ParseException offline) {
            ParseQuery query = new ParseQuery<>("Site");
            query.fromLocalDatastore();
            ParseObject found;
            try {
                found = query.get(objectId);
            } catch (ParseException exception) {
                // If the site is not in the local datastore either, the error goes to the caller
                // with no further fallback.
                throw propagate(exception);
            }
            Project cached = (Project) found;
            try {
                // The local query sets no include, so the group is loaded from the datastore here;
                // an error leaves it unloaded and is ignored.
                cached.getGroup().fetchFromLocalDatastore();
            } catch (Throwable ignored) {
            }
            List members;
            try {
                ParseQuery membersQuery = cached.getTeamMembers().getQuery();
                // Relation queries are pointed at the local datastore as well, so this branch
                // makes no network call.
                membersQuery.fromLocalDatastore();
                members = membersQuery.find();
            } catch (Throwable ignored) {
                members = EmptyList.INSTANCE;
            }
            cached.members = members;
            List groups;
            try {
                ParseQuery groupsQuery = cached.getGroupsRelation().getQuery();
                groupsQuery.fromLocalDatastore();
                groups = groupsQuery.find();
            } catch (Throwable ignored) {
                groups = EmptyList.INSTANCE;
            }
            cached.groups = groups;
            project = cached;
        }
        return project;
    }

    // Lets a checked exception leave the coroutine body unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
