package app.model.group;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import common.util.Utils;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that fetches all groups, newest first, from Parse and pins them locally. When the flag
 * is false or the request fails, the groups are read from the local datastore instead.
 */
@DebugMetadata(c = "com.cydevex.obobApp.model.group.ExtentionsKt$getAllGroups$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class GetAllGroupsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<Group>>, Object> {
  public CoroutineScope scope;
  // True queries the server first; false reads only the local datastore.
  public final boolean online;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkParameterIsNotNull(completion, "completion");
    GetAllGroupsCoroutine coroutine = new GetAllGroupsCoroutine(online, completion);
    coroutine.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  public GetAllGroupsCoroutine(boolean online, Continuation completion) {
    super(2, completion);
    this.online = online;
  }

  @Override
  public final Object invoke(CoroutineScope receiver, Continuation<? super List<Group>> completion) {
    return ((GetAllGroupsCoroutine) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    List<Group> groups;
    try {
      if (online) {
        ParseQuery<Group> query = Utils.allGroupsQuery();
        query.addDescendingOrder("createdAt");
        List<Group> groupList = query.find();
        // Unpinning before pinning leaves CACHED_GROUPS holding exactly this result, so groups
        // gone from the server are dropped from the label. If pinning throws, the label is already
        // empty, so the server result is returned.
        ParseObject.unpinAll("CACHED_GROUPS");
        try {
          ParseObject.pinAll("CACHED_GROUPS", groupList);
        }
        catch (ParseException ignored) {
        }
        groups = groupList;
      }
      else {
        // Throwing here routes the false flag into the same local-datastore branch used when the
        // server query fails.
        throw new ParseException(new Exception());
      }
    }
    catch (ParseException offline) {
      try {
        // The local query has no ordering and only the constraints written here, unlike the server
        // query from allGroupsQuery.
        ParseQuery<Group> query = new ParseQuery<>("Group");
        query.fromLocalDatastore();
        groups = query.find();
      }
      catch (ParseException exception) {
        // If the local query also fails, its ParseException reaches the caller unwrapped.
        throw propagate(exception);
      }
    }
    return groups;
  }

  /** Rethrows a checked exception unchanged, the way the Kotlin caller expects it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
    // The cast to the type variable is unchecked, so the checked exception propagates as is. The
    // return type lets callers write throw.
    throw (T) throwable;
  }
}
