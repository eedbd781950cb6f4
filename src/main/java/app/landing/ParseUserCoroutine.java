package app.landing;

import b.d.a.j.b.i_2;
import b.h.a.c.u.z;
import b.h.d.k_2;
import b.j.a.s;

import com.parse.ParseUser;

import d.a.y;

import java.util.Collections;
import java.util.HashMap;

import k.l_2;
import k.n.d_2;
import k.n.j.a.e_2;
import k.n.j.a.h_2;
import k.p.b.p;

/**
 * Suspend block that fetches the user profile with the stored access token and returns the
 * ParseUser for its session token.
 */
@e_2(c = "com.cydevex.obobApp.view.landing.ParseLoginExtKt$getParseUser$2", f = "ParseLoginExt.kt", l = {}, m = "invokeSuspend")
public final class ParseUserCoroutine extends h_2 implements p<y, d_2<? super ParseUser>, Object> {
    public y p$;

    public final b.d.a.a api;
    public final b.d.a.k.a auth;

    public ParseUserCoroutine(b.d.a.a apiClient, b.d.a.k.a authToken, d_2 completion) {
        super(2, completion);
        api = apiClient;
        auth = authToken;
    }

    @Override
    public final d_2<l_2> create(Object obj, d_2<?> completion) {
        if (completion != null) {
            ParseUserCoroutine parseExt$getParseUser$2 = new ParseUserCoroutine(api, auth, completion);
            // Each call to create gets a fresh instance, so the scope and state are never shared
            // between runs.
            parseExt$getParseUser$2.p$ = (y) obj;
            return (d_2<l_2>) (d_2) parseExt$getParseUser$2;
        }
        k.p.c.h_2.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        // Builds the block and starts it right away with the unit value.
        return ((ParseUserCoroutine) create(obj, (d_2<?>) obj2)).invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            z.n1(obj);
            b.d.a.f.b_2 authClient = new b.d.a.f.b_2(this.api);
            String accessToken = this.auth.a;
            // Fails before any request is sent if there is no access token.
            if (accessToken == null) {
                throw new Exception();
            }
            // Fetch the user profile from the "userinfo" endpoint
            b.j.a.p.b_2 urlBuilder = b.j.a.p.l(authClient.a.b_4.h).k();
            urlBuilder.a("userinfo");
            b.j.a.p url = urlBuilder.b();
            b.d.a.j.b.h_2 requestFactory = authClient.d;
            s httpClient = authClient.b_4;
            k_2 gson = authClient.c;
            b.d.a.j.b.a errorBuilder = authClient.e;
            if (requestFactory == null) {
                throw null;
            }
            i_2 request = new i_2<>(url, httpClient, gson, "GET", b.d.a.k.b_2.class, errorBuilder);
            requestFactory.a(request);
            // With token "abc", for example, the header becomes "Bearer abc".
            String authorization = "Bearer " + accessToken;
            request.a.put("Authorization", authorization);
            b.d.a.k.b_2 userProfile = (b.d.a.k.b_2) request.e();
            k.p.c.h_2.b(userProfile, "userProfile");
            // The Parse session token is carried in the profile's extra info
            return ParseUser.become(String.valueOf((Object) (userProfile.e != null ? new HashMap(userProfile.e) : Collections.emptyMap())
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
