/*
 * Looks up one Group by object id and attaches its member users, asking the Parse server when
 * online and the local datastore otherwise. invokeSuspend runs the whole lookup in one step with
 * no suspension point. A server ParseException, or online being false, sends control to the local
 * branch, and only a failure there reaches the caller. A failed member query in either branch does
 * not fail the lookup; it leaves the group with an empty members list. create copies the captured
 * arguments into a fresh instance bound to the given scope, and invoke chains create with
 * invokeSuspend.
 */
package app.model.group;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that performs the query for fetching a specific group by its object id, together with
 * its members. This will either fetch from parse or from the datastore.
 */
@DebugMetadata(c = "com.cydevex.obobApp.model.group.ExtentionsKt$getGroupById$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class GetGroupByIdCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Group>, Object> {
  // Receiver scope assigned by create; invokeSuspend never reads it.
  public CoroutineScope scope;
  // When false, the server is skipped and only the local datastore is read.
  public final boolean online;
  public final String groupId;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // A null completion throws here, before any instance is built.
    Intrinsics.checkParameterIsNotNull(completion, "completion");
    GetGroupByIdCoroutine coroutine = new GetGroupByIdCoroutine(online, groupId, completion);
    coroutine.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the coroutine was resumed with a failure instead of a value.
    ResultKt.throwOnFailure(result);
    Group group;
    try {
      if (online) {
        ParseQuery<Group> query = new ParseQuery<>("Group");
        // get throws ParseException when the id is unknown or the request fails, which moves
        // control to the local branch.
        Group remote = query.get(groupId);
        List<ParseUser> members;
          // Any Throwable here is swallowed, including the failure the null check below raises on
          // a null list, so the group is still returned with no members.
          try {
            ParseQuery<ParseUser> membersQuery = remote.getMembersRelation().getQuery();
            List<ParseUser> userList = membersQuery.find();
            Intrinsics.checkExpressionValueIsNotNull(userList, "members.query.find()");
            members = userList;
          }
          catch (Throwable ignored) {
            members = EmptyList.INSTANCE;
          }
          remote.members = members;
          group = remote;
      }
      else {
        // Raising the same exception type as a failed request lets the offline case reuse the
        // local branch.
        throw new ParseException(new Exception());
      }
    }
    catch (ParseException offline) {
      try {
        ParseQuery<Group> query = new ParseQuery<>("Group");
        // Only pinned objects are searched, so a group that was never pinned is not found here.
        query.fromLocalDatastore();
        Group cached = query.get(groupId);
        List<ParseUser> members;
          try {
            ParseQuery<ParseUser> membersQuery = cached.getMembersRelation().getQuery();
            // The member query is also restricted to the datastore, so users not pinned locally
            // are missing from the list.
            membersQuery.fromLocalDatastore();
            List<ParseUser> userList = membersQuery.find();
            Intrinsics.checkExpressionValueIsNotNull(userList, "members.query.fromLocalDatastore().find()");
            members = userList;
          }
          catch (Throwable ignored) {
            members = EmptyList.INSTANCE;
          }
          cached.members = members;
          group = cached;
      }
      catch (ParseException exception) {
        // A local miss reaches the caller as the original ParseException, not wrapped.
        throw propagate(exception);
      }
    }
    return group;
  }

  public GetGroupByIdCoroutine(boolean online, String groupId, Continuation completion) {
    super(2, completion);
    this.online = online;
    this.groupId = groupId;
  }

  @Override
  public final Object invoke(CoroutineScope receiver, Continuation<? super Group> completion) {
    // Runs the body synchronously on a fresh instance and returns its Group.
    return ((GetGroupByIdCoroutine) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
  }

  /** Rethrows a checked exception unchanged, the way the Kotlin caller expects it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
    // The cast to T lets the caller infer an unchecked type, so the ParseException leaves
    // invokeSuspend without a throws clause.
    throw (T) throwable;
  }
}
