/*
 * Lists sites near a geo point and sets distanceKm on each one. Online, it runs siteQuery(false,
 * location) against the server; offline, or when that query throws ParseException, it searches the
 * local datastore for sites within 1 km instead and loads each site's group from there. The
 * offline case is reached by throwing a ParseException on purpose, so a missing connection and a
 * server failure share one catch block. create copies online and location into each fresh
 * instance.
 */
package app.model.project;

import kotlin.ResultKt;

import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseQuery;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cydevex.obobApp.model.project.ExtentionsKt$getUserProjects$4", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class NearbyProjectsFetch extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<Project>>, Object> {
    public CoroutineScope scope;
    public final boolean online;
    // Centre of the search and the point every distanceKm is measured from.
    public final ParseGeoPoint location;

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super List<Project>> completion) {
        return ((NearbyProjectsFetch) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public NearbyProjectsFetch(boolean online, ParseGeoPoint location, Continuation completion) {
        super(2, completion);
        this.online = online;
        this.location = location;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NearbyProjectsFetch coroutine = new NearbyProjectsFetch(online, location, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List list;
        try {
            // Offline: search the local datastore instead.
            if (!online) {
                // This exception carries no message; it only moves control into the catch block
                // below.
                throw new ParseException(new Exception());
            }
            // Only a ParseException falls back to the local search; any other exception leaves the
            // method.
            list = ExtentionsKt.siteQuery(false, location).find();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Project project = (Project) it.next();
                // 6371.0 is the Earth's mean radius in kilometres.
                project.distanceKm = new Double(project.getSearchableLocation().distanceInRadiansTo(location) * 6371.0);
            }
        } catch (ParseException offline) {
            ParseQuery query = new ParseQuery<>("Site");
            query.whereNear("searchableLocation", location);
            // Limits local results to sites no more than 1.0 km from location.
            query.whereWithinKilometers("searchableLocation", location, 1.0);
            query.fromLocalDatastore();
            query.include("group");
            query.orderByDescending("updatedAt");
            List cached;
            try {
                cached = query.find();
            } catch (ParseException exception) {
                // A failed local read is not caught again; it goes to the caller.
                throw propagate(exception);
            }
            Iterator it = cached.iterator();
            while (it.hasNext()) {
                Project project = (Project) it.next();
                try {
                    // A group that cannot be loaded locally is skipped, so one missing group does
                    // not drop the whole list.
                    project.getGroup().fetchFromLocalDatastore();
                } catch (Throwable ignored) {
                }
                project.distanceKm = new Double(project.getSearchableLocation().distanceInRadiansTo(location) * 6371.0);
            }
            // The server list is replaced by the local list; the two are never merged.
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
