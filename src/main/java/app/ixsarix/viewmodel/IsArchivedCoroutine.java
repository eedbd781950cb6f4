package app.ixsarix.viewmodel;

import com.parse.ParseUser;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that answers whether the current user is among those who archived the view
 * model's project.
 */
@DebugMetadata(c = "com.cydevex.obobApp.view.ixsarix.viewmodel.IxsaRixViewModel$isArchived$2", f = "IxsaRixViewModel.kt", l = {}, m = "invokeSuspend")
public final class IsArchivedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public CoroutineScope scope;
    public final IxsaRixViewModel viewModel;

    public IsArchivedCoroutine(IxsaRixViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    // Each call to invoke() runs a fresh copy built here, with the scope stored on the copy, so this
    // instance is never run itself.
    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        if (completion != null) {
            IsArchivedCoroutine coroutine = new IsArchivedCoroutine(this.viewModel, completion);
            coroutine.scope = (CoroutineScope) scope;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Boolean> completion) {
        return ((IsArchivedCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    // find() is synchronous and loads the whole archivedBy relation before the current user is
    // looked for in it.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // Users are compared by id: the query's users are other objects than the current one.
            for (ParseUser user : this.viewModel.getProject().getArchivedBy().getQuery().find()) {
                if (user.getObjectId().equals(ParseUser.getCurrentUser().getObjectId())) {
                    return true;
                }
            }
            return false;
        } catch (com.parse.ParseException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
