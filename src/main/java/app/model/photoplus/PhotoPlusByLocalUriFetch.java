/*
 * Finds in the local Parse datastore the PhotoPlus whose uriOriginalPhotoLocal equals the given
 * local URI and returns it with group and site included, or null when nothing matches. The URI
 * sits in a final field so that create can copy it into each fresh coroutine instance; invoke then
 * runs that copy's invokeSuspend once. A ParseException from find is rethrown unchanged.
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

@DebugMetadata(c = "com.cydevex.obobApp.model.photoplus.ExtentionsKt$getPhotoPlusByLocalUri$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class PhotoPlusByLocalUriFetch extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super PhotoPlus>, Object> {
    public CoroutineScope scope;
    // Given at construction and carried into every copy create makes; the match is an exact string
    // comparison.
    public final String localUri;

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super PhotoPlus> completion) {
        return ((PhotoPlusByLocalUriFetch) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PhotoPlusByLocalUriFetch(String localUri, Continuation completion) {
        super(2, completion);
        this.localUri = localUri;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PhotoPlusByLocalUriFetch coroutine = new PhotoPlusByLocalUriFetch(localUri, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ParseQuery query = new ParseQuery<>("PhotoPlus");
        query.whereEqualTo("uriOriginalPhotoLocal", localUri);
        query.include("group");
        query.include("site");
        // fromLocalDatastore can come after the constraints because nothing is read until find
        // runs.
        query.fromLocalDatastore();
        List list;
        try {
            list = query.find();
        } catch (ParseException exception) {
            // The checked ParseException leaves as is, so the caller sees the datastore's own
            // error.
            throw propagate(exception);
        }
        // No sort order is set, so when several rows share one local URI, which one is returned is
        // not fixed; an empty result gives null.
        return CollectionsKt.firstOrNull(list);
    }

    // Lets a checked exception leave the coroutine body unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
