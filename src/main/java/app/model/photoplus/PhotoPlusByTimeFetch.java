/*
 * Finds in the local Parse datastore the PhotoPlus whose localCreatedAtMillis equals a given
 * millisecond value and returns it with group and site included, or null when none matches. The
 * value is kept in a final field that create copies into each fresh coroutine instance before
 * invoke runs invokeSuspend once on that copy. A ParseException from find reaches the caller
 * unchanged.
 */
package app.model.photoplus;

import kotlin.ResultKt;

import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cydevex.obobApp.model.photoplus.ExtentionsKt$getPhotoPlusByTime$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class PhotoPlusByTimeFetch extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super PhotoPlus>, Object> {
    public CoroutineScope scope;
    // Exact millisecond value to match; carried into every copy that create makes.
    public final long createdAtMillis;

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super PhotoPlus> completion) {
        return ((PhotoPlusByTimeFetch) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PhotoPlusByTimeFetch(long createdAtMillis, Continuation completion) {
        super(2, completion);
        this.createdAtMillis = createdAtMillis;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PhotoPlusByTimeFetch coroutine = new PhotoPlusByTimeFetch(createdAtMillis, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ParseQuery query = new ParseQuery<>("PhotoPlus");
        // Boxed as a Long so the constraint compares numbers; the match is exact, so a stored 1000
        // does not match a requested 1001.
        query.whereEqualTo("localCreatedAtMillis", new Long(createdAtMillis));
        query.fromLocalDatastore();
        query.include("group");
        query.include("site");
        List list;
        try {
            list = query.find();
        } catch (ParseException exception) {
            // Any datastore error ends the lookup; there is no retry or fallback.
            throw propagate(exception);
        }
        // With no sort set, two photos stamped with the same millisecond give no fixed winner; no
        // match gives null.
        return CollectionsKt.firstOrNull(list);
    }

    // Lets a checked exception leave the coroutine body unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
