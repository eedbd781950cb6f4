package app.model.group;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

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
 * Coroutine that performs the query for fetching all groups created by the current user. This will
 * either return the result from Parse or from the local datastore depending on if the boolean flag
 * passed is true or false; a failed Parse request also falls back to the local datastore.
 */
@DebugMetadata(c = "com.cydevex.obobApp.model.group.ExtentionsKt$getUserGroups$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class GetUserGroupsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<Group>>, Object> {
  public CoroutineScope scope;
  // True queries the server first; false reads only the local datastore.
  public final boolean $fromCache;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkParameterIsNotNull(completion, "completion");
    GetUserGroupsCoroutine getUserGroupsCoroutine = new GetUserGroupsCoroutine($fromCache, completion);
    getUserGroupsCoroutine.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) getUserGroupsCoroutine;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    ResultKt.throwOnFailure(value);
    List<Group> groups;
    try {
      if ($fromCache) {
        ParseQuery<Group> parseQuery = Utils.allGroupsQuery();
        ParseUser user = ParseUser.getCurrentUser();
        // Keeps only groups whose creator is the current user.
        parseQuery.whereEqualTo("creator", user);
        parseQuery.addDescendingOrder("createdAt");
        // The server result is returned without pinning, so the fallback sees only groups already
        // stored locally.
        List<Group> groupList = parseQuery.find();
        groups = groupList;
      }
      else {
        // The false flag takes the same local path as a failed server query.
        throw new ParseException(new Exception());
      }
    }
    catch (ParseException ignored) {
      try {
        ParseQuery<Group> parseQuery2 = new ParseQuery<>("Group");
        ParseUser user2 = ParseUser.getCurrentUser();
        parseQuery2.whereEqualTo("creator", user2);
        // The fallback applies only the creator filter, with no ordering by createdAt.
        parseQuery2.fromLocalDatastore();
        List<Group> groupList2 = parseQuery2.find();
        groups = groupList2;
      }
      catch (ParseException fallbackError) {
        // If the local query fails too, its ParseException reaches the caller unwrapped.
        throw throwUnchecked(fallbackError);
      }
    }
    return groups;
  }

  public GetUserGroupsCoroutine(boolean fromCache, Continuation completion) {
    super(2, completion);
    $fromCache = fromCache;
  }

  @Override
  public final Object invoke(CoroutineScope p1, Continuation<? super List<Group>> p2) {
    return ((GetUserGroupsCoroutine) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
  }

  /** Rethrows a checked exception unchanged, the way the Kotlin caller expects it. */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException throwUnchecked(Throwable error) throws E {
    throw (E) error;
  }
}
