/*
 * Reads from the on-device Parse datastore alone every PhotoPlus row that has no uriOriginal
 * value, newest localCreatedAtMillis first, with its group and site pointers included. invoke
 * builds a fresh copy through create, which stores the scope, and then runs that copy's
 * invokeSuspend once with Unit. The query never suspends, so find does its blocking work on
 * whatever thread the caller starts this on, and a ParseException from it reaches the caller
 * unwrapped.
 */
package app.model.photoplus;

import kotlin.ResultKt;

import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cydevex.obobApp.model.photoplus.ExtentionsKt$getAllPendingPhotoPlus$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class PendingPhotoPlusFetch extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<PhotoPlus>>, Object> {
    public CoroutineScope scope;

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super List<PhotoPlus>> completion) {
        // create returns a new instance each time, so every invoke runs on its own state; the cast
        // is needed because create is typed as Continuation<Unit>.
        return ((PendingPhotoPlusFetch) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PendingPhotoPlusFetch(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PendingPhotoPlusFetch coroutine = new PendingPhotoPlusFetch(completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in the resume value is thrown here, before any query is built.
        ResultKt.throwOnFailure(result);
        ParseQuery query = new ParseQuery<>("PhotoPlus");
        query.fromLocalDatastore();
        query.whereEqualTo("uriOriginal", null);
        // Including group and site makes those pointers come back as full objects, so the
        // PhotoPlus getters can read them without another fetch.
        query.include("group");
        query.include("site");
        query.addDescendingOrder("localCreatedAtMillis");
        try {
            return query.find();
        } catch (ParseException exception) {
            // propagate never returns, and the throw keyword tells the compiler this path ends.
            throw propagate(exception);
        }
    }

    // Lets a checked exception leave the coroutine body unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
