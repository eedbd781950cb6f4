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
  public CoroutineScope scope;
  public final boolean $fromCache;
  // Object id passed to ParseQuery.get on both paths.
  public final String $groupId;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkParameterIsNotNull(completion, "completion");
    GetGroupByIdCoroutine getGroupByIdCoroutine = new GetGroupByIdCoroutine($fromCache, $groupId, completion);
    getGroupByIdCoroutine.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) getGroupByIdCoroutine;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    ResultKt.throwOnFailure(value);
    Group group;
    try {
      if ($fromCache) {
        ParseQuery<Group> parseQuery = new ParseQuery<>("Group");
        String str = $groupId;
        // get throws ParseException when no object has this id, so an unknown id also falls back
        // to the local datastore.
        Group group2 = (Group)parseQuery.get(str);
        List<ParseUser> users;
          try {
            // Member lookup errors of any kind give an empty list and do not cause the fallback.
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
        // The false flag takes the local path directly.
        throw new ParseException(new Exception());
      }
    }
    catch (ParseException ignored) {
      try {
        ParseQuery<Group> parseQuery2 = new ParseQuery<>("Group");
        parseQuery2.fromLocalDatastore();
        String str2 = $groupId;
        // The local get also throws when the id is absent; that error reaches the caller.
        Group group3 = (Group)parseQuery2.get(str2);
        List<ParseUser> users2;
          try {
            ParseQuery<ParseUser> parseQuery3 = group3.getMembersRelation().getQuery();
            // Members are read only from the local datastore here, so members never stored locally
            // are missing.
            parseQuery3.fromLocalDatastore();
            List<ParseUser> userList2 = parseQuery3.find();
            Intrinsics.checkExpressionValueIsNotNull(userList2, "members.query.fromLocalDatastore().find()");
            users2 = userList2;
          }
          catch (Throwable ignored2) {
            users2 = EmptyList.INSTANCE;
          }
          group3.members = users2;
          group = group3;
      }
      catch (ParseException fallbackError) {
        // Rethrows the local ParseException unchanged.
        throw throwUnchecked(fallbackError);
      }
    }
    return group;
  }

  public GetGroupByIdCoroutine(boolean fromCache, String groupId, Continuation completion) {
    super(2, completion);
    $fromCache = fromCache;
    $groupId = groupId;
  }

  @Override
  public final Object invoke(CoroutineScope p1, Continuation<? super Group> p2) {
    return ((GetGroupByIdCoroutine) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
  }

  /** Rethrows a checked exception unchanged, the way the Kotlin caller expects it. */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException throwUnchecked(Throwable error) throws E {
    throw (E) error;
  }
}
