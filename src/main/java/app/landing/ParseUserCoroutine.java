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

/**
 * Suspend block that fetches the user profile with the stored access token and returns the
 * ParseUser for its session token.
 */
@DebugMetadata(c = "com.cydevex.obobApp.view.landing.ParseLoginExtKt$getParseUser$2", f = "ParseLoginExt.kt", l = {}, m = "invokeSuspend")
public final class ParseUserCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ParseUser>, Object> {
    public CoroutineScope p$;

    public final Auth0 api;
    public final Credentials auth;

    public ParseUserCoroutine(Auth0 apiClient, Credentials authToken, Continuation completion) {
        super(2, completion);
        api = apiClient;
        auth = authToken;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion != null) {
            ParseUserCoroutine parseExt$getParseUser$2 = new ParseUserCoroutine(api, auth, completion);
            // Each call to create gets a fresh instance, so the scope and state are never shared
            // between runs.
            parseExt$getParseUser$2.p$ = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) parseExt$getParseUser$2;
        }
        Intrinsics.throwNpe("completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super ParseUser> obj2) {
        // Builds the block and starts it right away with the unit value.
        return ((ParseUserCoroutine) (Continuation) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            AuthenticationAPIClient authClient = new AuthenticationAPIClient(this.api);
            String accessToken = this.auth.getAccessToken();
            // Fails before any request is sent if there is no access token.
            if (accessToken == null) {
                throw new Exception();
            }
            // Fetch the user profile from the "userinfo" endpoint. With token "abc", for example,
            // the SDK sends the header "Bearer abc".
            UserProfile userProfile = authClient.userInfo(accessToken).execute();
            // The Parse session token is carried in the profile's extra info
            return ParseUser.become(String.valueOf((Object) userProfile.getExtraInfo()
                    .get("http://www.obob.work/sessionToken")));
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, including checked exceptions.
            throw rethrow(throwable);
        }
    }

    // Never returns. The return type only lets callers write "throw rethrow(...)".
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
