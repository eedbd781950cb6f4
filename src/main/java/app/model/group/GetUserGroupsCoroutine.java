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
  public final boolean online;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkParameterIsNotNull(completion, "completion");
    GetUserGroupsCoroutine coroutine = new GetUserGroupsCoroutine(online, completion);
    coroutine.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    List<Group> groups;
    try {
      if (online) {
        ParseQuery<Group> query = Utils.allGroupsQuery();
        ParseUser user = ParseUser.getCurrentUser();
        // Keeps only groups whose creator is the current user.
        query.whereEqualTo("creator", user);
        query.addDescendingOrder("createdAt");
        // The server result is returned without pinning, so the fallback sees only groups already
        // stored locally.
        groups = query.find();
      }
      else {
        // The false flag takes the same local path as a failed server query.
        throw new ParseException(new Exception());
      }
    }
    catch (ParseException offline) {
      try {
        ParseQuery<Group> query = new ParseQuery<>("Group");
        ParseUser user = ParseUser.getCurrentUser();
        query.whereEqualTo("creator", user);
        // The fallback applies only the creator filter, with no ordering by createdAt.
        query.fromLocalDatastore();
        groups = query.find();
      }
      catch (ParseException exception) {
        // If the local query fails too, its ParseException reaches the caller unwrapped.
        throw propagate(exception);
      }
    }
    return groups;
  }

  public GetUserGroupsCoroutine(boolean online, Continuation completion) {
    super(2, completion);
    this.online = online;
  }

  @Override
  public final Object invoke(CoroutineScope receiver, Continuation<? super List<Group>> completion) {
    return ((GetUserGroupsCoroutine) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
  }

  /** Rethrows a checked exception unchanged, the way the Kotlin caller expects it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
