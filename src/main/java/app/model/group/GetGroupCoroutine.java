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
  public CoroutineScope scope;
  public final boolean $fromCache;
  // Value matched against the groupCode column on both paths.
  public final String $groupCode;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkParameterIsNotNull(completion, "completion");
    GetGroupCoroutine getGroupCoroutine = new GetGroupCoroutine($fromCache, $groupCode, completion);
    getGroupCoroutine.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) getGroupCoroutine;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    ResultKt.throwOnFailure(value);
    Group group;
    try {
      if ($fromCache) {
        ParseQuery<Group> parseQuery = Utils.allGroupsQuery();
        String str = $groupCode;
        // Only one group is kept from the matching list, whether the server or the local datastore
        // answers.
        parseQuery.whereEqualTo("groupCode", str);
        List<Group> groupList = parseQuery.find();
        Intrinsics.checkExpressionValueIsNotNull(groupList, "allGroupsQuery()\n       \u2026)\n                .find()");
        Group group2 = firstOrNotFound(groupList);
        List<ParseUser> users;
        try {
          // Any failure while reading members leaves them empty instead of failing the group
          // fetch, and it never triggers the local fallback.
          ParseQuery<ParseUser> parseQuery2 = group2.getMembersRelation().getQuery();
          List<ParseUser> userList = parseQuery2.find();
          Intrinsics.checkExpressionValueIsNotNull(userList, "members.query.find()");
          users = userList;
        }
        catch (Throwable ignored) {
          users = EmptyList.INSTANCE;
        }
        group2.members = users;
        group = group2;
      }
      else {
        // The false flag takes the same local path as a failed server query.
        throw new ParseException(new Exception());
      }
    }
    catch (ParseException ignored) {
      try {
        ParseQuery<Group> parseQuery2 = new ParseQuery<>("Group");
        String str2 = $groupCode;
        parseQuery2.whereEqualTo("groupCode", str2);
        // The fallback reads both the group and its members from the local datastore. Nothing on
        // the server path pins results, so only groups already stored locally are found.
        parseQuery2.fromLocalDatastore();
        List<Group> groupList2 = parseQuery2.find();
        Intrinsics.checkExpressionValueIsNotNull(groupList2, "ParseQuery<Group>(GROUP_\u2026)\n                .find()");
        Group group3 = firstOrNotFound(groupList2);
        List<ParseUser> users2;
        try {
          ParseQuery<ParseUser> parseQuery3 = group3.getMembersRelation().getQuery();
          parseQuery3.fromLocalDatastore();
          List<ParseUser> userList2 = parseQuery3.find();
          Intrinsics.checkExpressionValueIsNotNull(userList2, "members.query.fromLocalDatastore().find()");
          users2 = userList2;
        }
        catch (Throwable ignored2) {
          // A member query failure here also yields an empty list, not an error.
          users2 = EmptyList.INSTANCE;
        }
        group3.members = users2;
        group = group3;
      }
      catch (ParseException fallbackError) {
        // A failed local group query reaches the caller as its original ParseException.
        throw throwUnchecked(fallbackError);
      }
    }
    return group;
  }

  public GetGroupCoroutine(boolean fromCache, String groupCode, Continuation completion) {
    super(2, completion);
    $fromCache = fromCache;
    $groupCode = groupCode;
  }

  @Override
  public final Object invoke(CoroutineScope p1, Continuation<? super Group> p2) {
    return ((GetGroupCoroutine) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
  }

  /** The first group found; none is a ParseException OBJECT_NOT_FOUND, as ParseQuery.get has it. */
  private static Group firstOrNotFound(List<Group> groups) throws ParseException {
    if (groups.isEmpty()) {
      throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no group with this code");
    }
    return groups.get(0);
  }

  /** Rethrows a checked exception unchanged, the way the Kotlin caller expects it. */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException throwUnchecked(Throwable error) throws E {
    throw (E) error;
  }
}
