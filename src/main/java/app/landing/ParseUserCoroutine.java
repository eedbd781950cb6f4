/*
 * Turns Auth0 login credentials into a Parse session inside a coroutine. invoke builds a fresh
 * instance through create, which copies the account and credentials and records the scope, and
 * then runs invokeSuspend once. That body asks Auth0 for the user profile using the access token.
 * It then reads the session token claim from the profile's extra info and hands it to
 * ParseUser.become, whose user becomes the coroutine's result.
 */
package app.landing;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.result.Credentials;
import com.auth0.android.result.UserProfile;
import com.parse.ParseUser;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cydevex.obobApp.view.landing.ParseLoginExtKt$getParseUser$2", f = "ParseLoginExt.kt", l = {}, m = "invokeSuspend")
public final class ParseUserCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ParseUser>, Object> {
    public CoroutineScope scope;

    public final Auth0 account;
    public final Credentials credentials;

    public ParseUserCoroutine(Auth0 account, Credentials credentials, Continuation completion) {
        super(2, completion);
        this.account = account;
        this.credentials = credentials;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        if (completion != null) {
            ParseUserCoroutine coroutine = new ParseUserCoroutine(account, credentials, completion);
            coroutine.scope = (CoroutineScope) scope;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        Intrinsics.throwNpe("completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super ParseUser> completion) {
        // No earlier suspension exists, so Unit is passed as the resume value and the body runs
        // from the start.
        return ((ParseUserCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(result);
            AuthenticationAPIClient authClient = new AuthenticationAPIClient(this.account);
            String accessToken = this.credentials.getAccessToken();
            // Without an access token the profile cannot be fetched, so the coroutine fails before
            // any network request.
            if (accessToken == null) {
                throw new Exception();
            }
            // Fetch the user profile from the "userinfo" endpoint. With token "abc", for example,
            // the SDK sends the header "Bearer abc".
            UserProfile userProfile = authClient.userInfo(accessToken).execute();
            // The Parse session token is carried in the profile's extra info
            return ParseUser.become(String.valueOf(userProfile.getExtraInfo()
                    .get("http://www.obob.work/sessionToken")));
        } catch (Throwable throwable) {
            // Every failure, checked or not, leaves through rethrow unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    // The cast to T is erased, so the original Throwable is thrown as is. The return type only
    // lets callers write throw rethrow(...), and nothing is ever returned.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
