/*
 * Finds one Group by its groupCode and attaches its member users, asking the Parse server when
 * online and the local datastore otherwise. invokeSuspend does all the work in one step: a server
 * ParseException, an online miss, or online being false all send control to the local branch. Only
 * a failure or an empty result there reaches the caller. Member-query failures in either branch
 * are swallowed and leave members empty. create builds a fresh instance with the same flag and
 * code, and invoke chains create with invokeSuspend.
 */
package app.model.group;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import common.util.Utils;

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
 * Coroutine that performs the query for a specific group by its group code, together with its
 * members. This will either fetch the group from parse or from the local datastore.
 */
@DebugMetadata(c = "com.cydevex.obobApp.model.group.ExtentionsKt$getGroup$2", f = "Extentions.kt", l = {}, m = "invokeSuspend")
public final class GetGroupCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Group>, Object> {
  // Receiver scope assigned by create; invokeSuspend never reads it.
  public CoroutineScope scope;
  // When false, the server is skipped and only the local datastore is read.
  public final boolean online;
  // Matched against the groupCode field in both branches.
  public final String groupCode;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // A null completion throws here, before any instance is built.
    Intrinsics.checkParameterIsNotNull(completion, "completion");
    GetGroupCoroutine coroutine = new GetGroupCoroutine(online, groupCode, completion);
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
        // The shared base query is narrowed to this code; when several groups share it, the first
        // one in returned order is used.
        ParseQuery<Group> query = Utils.allGroupsQuery();
        query.whereEqualTo("groupCode", groupCode);
        List<Group> groupList = query.find();
        Intrinsics.checkExpressionValueIsNotNull(groupList, "allGroupsQuery()\n       \u2026)\n                .find()");
        // An empty result throws OBJECT_NOT_FOUND, which is a ParseException, so an unknown code
        // online still tries the local datastore before failing.
        Group remote = firstOrNotFound(groupList);
        List<ParseUser> members;
        // Any Throwable here, including the null check on the list, is swallowed so the group is
        // returned with no members.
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
        query.whereEqualTo("groupCode", groupCode);
        // Searches only pinned objects, so a group that was never pinned is not found.
        query.fromLocalDatastore();
        List<Group> groupList = query.find();
        Intrinsics.checkExpressionValueIsNotNull(groupList, "ParseQuery<Group>(GROUP_\u2026)\n                .find()");
        // Here an empty result escapes to the caller, for example when offline and no pinned group
        // holds this code.
        Group cached = firstOrNotFound(groupList);
        List<ParseUser> members;
        try {
          ParseQuery<ParseUser> membersQuery = cached.getMembersRelation().getQuery();
          // Members are also read only from the datastore, so users not pinned locally are absent.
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
        // The local failure reaches the caller as the original ParseException, not wrapped.
        throw propagate(exception);
      }
    }
    return group;
  }

  public GetGroupCoroutine(boolean online, String groupCode, Continuation completion) {
    super(2, completion);
    this.online = online;
    this.groupCode = groupCode;
  }

  @Override
  public final Object invoke(CoroutineScope receiver, Continuation<? super Group> completion) {
    // Runs the body synchronously on a fresh instance and returns its Group.
    return ((GetGroupCoroutine) (Object) create(receiver, completion)).invokeSuspend(Unit.INSTANCE);
  }

  /** The first group found; none is a ParseException OBJECT_NOT_FOUND, as ParseQuery.get has it. */
  private static Group firstOrNotFound(List<Group> groups) throws ParseException {
    if (groups.isEmpty()) {
      throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no group with this code");
    }
    // With two or more matches, index 0 wins and the rest are ignored.
    return groups.get(0);
  }

  /** Rethrows a checked exception unchanged, the way the Kotlin caller expects it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
    // The cast to T lets the caller infer an unchecked type, so the checked exception passes
    // through without a throws clause.
    throw (T) throwable;
  }
}
