/*
 * Lists sites, either the archived or the active set as chosen by archived. Online, it queries the
 * server, re-pins the result under a label for that set and, with includeRelations, fills members
 * and groups for each site from the server. Offline, or when the server list query throws
 * ParseException, it reads the sites pinned under that label, loads each one's group, its groups
 * relation and, with includeRelations, its team members from the local datastore. create copies
 * the three flags into each fresh instance.
 */
package app.model.project;

import kotlin.ResultKt;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cydevex.obobApp.model.project.ExtentionsKt$getUserProjects$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class UserProjectsFetch extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<Project>>, Object> {
    public CoroutineScope scope;
    public final boolean online;
    // Chooses both the server query and which pin label is written and read, so the archived and
    // active lists stay apart.
    public final boolean archived;
    // Online, each site costs two more server queries, so 10 sites take 21 find calls in all;
    // offline, this flag governs only the members lookup.
    public final boolean includeRelations;

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super List<Project>> completion) {
        return ((UserProjectsFetch) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public UserProjectsFetch(boolean online, boolean archived, boolean includeRelations, Continuation completion) {
        super(2, completion);
        this.online = online;
        this.archived = archived;
        this.includeRelations = includeRelations;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        UserProjectsFetch coroutine = new UserProjectsFetch(online, archived, includeRelations, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List list;
        try {
            // Offline: read the pinned copy instead.
            if (!online) {
                // A ParseException thrown on purpose sends control to the pinned-copy branch.
                throw new ParseException(new Exception());
            }
            // A server failure here also lands in the catch below, which returns whatever was last
            // pinned for this set.
            list = ExtentionsKt.siteQuery(archived, null).find();
            // Unpinning before pinning makes the label hold exactly the latest result, so projects
            // gone from the server drop out of the offline copy. Archived and active lists use
            // separate labels so one never overwrites the other. If unpinning throws, the fetch
            // falls back to the pinned copy; if pinning throws, the label is already empty, so the
            // server list is returned.
            ParseObject.unpinAll(archived ? "CACHED_PROJECTS_ARCHIVED" : "CACHED_PROJECTS");
            try {
                ParseObject.pinAll(archived ? "CACHED_PROJECTS_ARCHIVED" : "CACHED_PROJECTS", list);
            } catch (ParseException ignored) {
            }
            // The relation queries run after pinning, so the members and groups fields are filled
            // only on the returned objects.
            if (includeRelations) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Project project = (Project) it.next();
                    List members;
                    try {
                        members = project.getTeamMembers().getQuery().find();
                    } catch (Throwable ignored) {
                        members = EmptyList.INSTANCE;
                    }
                    project.members = members;
                    List groups;
                    try {
                        groups = project.getGroupsRelation().getQuery().find();
                    } catch (Throwable ignored) {
                        groups = EmptyList.INSTANCE;
                    }
                    project.groups = groups;
                }
            }
        } catch (ParseException offline) {
            ParseQuery query = new ParseQuery<>("Site");
            // fromPin limits the search to objects pinned under this label, so sites stored for
            // other lookups do not show up.
            query.fromPin(!archived ? "CACHED_PROJECTS" : "CACHED_PROJECTS_ARCHIVED");
            // The offline list is ordered by most recent update; the online order is whatever
            // siteQuery sets.
            query.orderByDescending("updatedAt");
            List cached;
            try {
                cached = query.find();
            } catch (ParseException exception) {
                // If the pinned copy cannot be read, the error goes to the caller.
                throw propagate(exception);
            }
            Iterator it = cached.iterator();
            while (it.hasNext()) {
                Project project = (Project) it.next();
                try {
                    // A group that is not stored locally is ignored, so the site is still
                    // returned.
                    project.getGroup().fetchFromLocalDatastore();
                } catch (Throwable ignored) {
                }
                // Members are looked up only when includeRelations is set; otherwise they keep
                // their current value.
                if (includeRelations) {
                    List members;
                    try {
                        ParseQuery membersQuery = project.getTeamMembers().getQuery();
                        membersQuery.fromLocalDatastore();
                        members = membersQuery.find();
                    } catch (Throwable ignored) {
                        members = EmptyList.INSTANCE;
                    }
                    project.members = members;
                }
                // Groups are loaded whatever includeRelations is, so with includeRelations false
                // an offline result still has groups filled while an online one does not.
                List groups;
                try {
                    ParseQuery groupsQuery = project.getGroupsRelation().getQuery();
                    groupsQuery.fromLocalDatastore();
                    groups = groupsQuery.find();
                } catch (Throwable ignored) {
                    groups = EmptyList.INSTANCE;
                }
                project.groups = groups;
            }
            list = cached;
        }
        return list;
    }

    // Lets a checked exception leave the coroutine body unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
