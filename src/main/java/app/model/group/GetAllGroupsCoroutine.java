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
  public final boolean $fromCache;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkParameterIsNotNull(completion, "completion");
    GetAllGroupsCoroutine getAllGroupsCoroutine = new GetAllGroupsCoroutine($fromCache, completion);
    getAllGroupsCoroutine.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) getAllGroupsCoroutine;
  }

  public GetAllGroupsCoroutine(boolean fromCache, Continuation completion) {
    super(2, completion);
    $fromCache = fromCache;
  }

  @Override
  public final Object invoke(CoroutineScope p1, Continuation<? super List<Group>> p2) {
    return ((GetAllGroupsCoroutine) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    ResultKt.throwOnFailure(value);
    List<Group> groups;
    try {
      if ($fromCache) {
        ParseQuery<Group> parseQuery = Utils.allGroupsQuery();
        parseQuery.addDescendingOrder("createdAt");
        List<Group> groupList = parseQuery.find();
        // Unpinning before pinning leaves CACHED_GROUPS holding exactly this result, so groups
        // gone from the server are dropped from the label. If pinning throws, the label is already
        // empty, so the server result is returned.
        ParseObject.unpinAll("CACHED_GROUPS");
        try {
          ParseObject.pinAll("CACHED_GROUPS", groupList);
        }
        catch (ParseException pinError) {
        }
        groups = groupList;
      }
      else {
        // Throwing here routes the false flag into the same local-datastore branch used when the
        // server query fails.
        throw new ParseException(new Exception());
      }
    }
    catch (ParseException ignored) {
      try {
        // The local query has no ordering and only the constraints written here, unlike the server
        // query from allGroupsQuery.
        ParseQuery<Group> parseQuery = new ParseQuery<>("Group");
        parseQuery.fromLocalDatastore();
        List<Group> groupList2 = parseQuery.find();
        groups = groupList2;
      }
      catch (ParseException fallbackError) {
        // If the local query also fails, its ParseException reaches the caller unwrapped.
        throw throwUnchecked(fallbackError);
      }
    }
    return groups;
  }

  /** Rethrows a checked exception unchanged, the way the Kotlin caller expects it. */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException throwUnchecked(Throwable error) throws E {
    // The cast to the type variable is unchecked, so the checked exception propagates as is. The
    // return type lets callers write throw.
    throw (E) error;
  }
}
