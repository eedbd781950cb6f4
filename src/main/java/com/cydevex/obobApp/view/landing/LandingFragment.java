package com.cydevex.obobApp.view.landing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.landing.ParseAuthorizeCoroutine;
import app.ui.binding.FragmentLandingBinding;
import app.util.Util;
import b.d.a.a;
import b.d.a.f.c;
import b.d.a.i.d_2;
import b.d.a.i.f_2;
import b.d.a.i.o;
import b.d.a.i.p;
import b.d.a.i.v;
import b.h.a.c.u.z;

import com.auth0.android.provider.AuthenticationActivity;
import com.cydevex.obobApp.R;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Map;

/**
 * Landing screen: an already authenticated Parse user is sent straight on to the permissions
 * screen. Anyone else has the cached pins cleared and is logged out, and can then start the web
 * login from the button.
 */
public final class LandingFragment extends Fragment implements d_2 {
    public a account;
    public FragmentLandingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Both checks are needed. A current user that is not authenticated takes the else branch
        // and is logged out, not forwarded.
        if(currentUser != null && currentUser.isAuthenticated()) {
            NavController controller = z.findNavController(this);
            // Look up the action from the current destination, falling back to the graph
            NavDestination currentDestination = controller.getCurrentDestination();
            NavAction action;
            if (currentDestination == null || (action = currentDestination.getAction(R.id.action_landing_to_permissions)) == null) {
                NavDestination graph = controller.d;
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                action = graph.getAction(R.id.action_landing_to_permissions);
            }
            // Navigate only when not already at the action's target
            if (action != null) {
                NavDestination destination = controller.getCurrentDestination();
                if (destination == null || destination.g != action.a) {
                    controller.navigate(R.id.action_landing_to_permissions, null, null, null);
                }
            }
        } else {
            // The three pin labels are cleared and the logout is started without waiting. onCreate
            // returns before any of them completes.
            ParseObject.unpinAllInBackground("CACHED_GROUPS");
            ParseObject.unpinAllInBackground("CACHED_PHOTOS");
            ParseObject.unpinAllInBackground("CACHED_PROJECTS");
            ParseUser.getCurrentUserController().logOutAsync();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLandingBinding binding = FragmentLandingBinding.inflate(inflater, container, false);
        // Kept in a field because onViewCreated reads the login button from it. It is always set
        // here, before onViewCreated runs.
        this.binding = binding;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                startLogin(LandingFragment.this);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the authorize URI from the domain and client ID string resources and launches
     * AuthenticationActivity. The fragment's account field is replaced on every call, so b()
     * always works with the account from the latest login attempt.
     */
    public static final void startLogin(LandingFragment fragment) {
        String auth0Domain = fragment.getString(R.string.com_auth0_domain);
        String auth0ClientId = fragment.getString(R.string.com_auth0_client_id);

        a account = new a(auth0ClientId, auth0Domain);
        fragment.account = account;
        account.d = true;
        v.a authBuilder = v.a(account);
        // The audience is built from the same domain plus the /userinfo path, so changing the
        // domain resource changes both.
        String audience = Util.joinUrl("https://", auth0Domain, "/userinfo");
        authBuilder.b.put("audience", audience);
        Activity activity = fragment.requireActivity();
        // v.a is cleared before the browser check, so an early return below leaves it null rather
        // than holding the manager from an earlier attempt.
        v.a = null;
        if (authBuilder.c) {
            // A browser is needed for the web login
            PackageManager packageManager = activity.getPackageManager();
            // Any https VIEW intent serves for the check. If nothing on the device resolves it,
            // the login stops here and no activity is launched.
            if (new Intent("android.intent.action.VIEW", Uri.parse("https://auth0.com"))
                    .resolveActivity(packageManager) == null) {
                new c("a0.browser_not_available", "No Browser application installed to perform web authentication.");
                return;
            }
        }
        o manager = new o(authBuilder.a, fragment, authBuilder.b);
        manager.e = authBuilder.d;
        manager.f = authBuilder.c;
        manager.i = null;
        manager.h = null;
        manager.j = null;
        v.a = manager;
        // The redirect URI is computed once and cached on the builder. It depends on the
        // application package name.
        if (authBuilder.f == null) {
            authBuilder.f = f_2.a(authBuilder.e_4, activity.getApplicationContext().getPackageName(), authBuilder.a.b_4.h);
        }
        String redirectUri = authBuilder.f;
        Map<String, String> parameters = manager.c;
        // If the PKCE setup throws IllegalStateException, the flow goes on without code_challenge
        // and code_challenge_method.
        if (manager.f()) {
            try {
                if (manager.h == null) {
                    manager.h = new p(manager.d, redirectUri);
                }
                parameters.put("code_challenge", manager.h.d);
                parameters.put("code_challenge_method", "S256");
                Log.v("o", "Using PKCE authentication flow");
            } catch (IllegalStateException e) {
                Log.e("o",
                        "Some algorithms aren't available on this device and PKCE can't be used. Defaulting to token response_type.",
                        e);
            }
        }
        b.d.a.l.c telemetry = manager.a.c;
        if (telemetry != null) {
            parameters.put("auth0Client", telemetry.b_4);
        }
        parameters.put("client_id", manager.a.a_5);
        parameters.put("redirect_uri", redirectUri);
        parameters.put("state", o.c(parameters.get("state")));
        // A nonce is added only when response_type is present and asks for id_token or code.
        // Without a response_type there is no nonce.
        if (parameters.containsKey("response_type")
                && (parameters.get("response_type").contains("id_token") || parameters.get("response_type").contains("code"))) {
            parameters.put("nonce", o.c(parameters.get("nonce")));
        }
        // parameters is the same map as manager.c, so every put above must come before this loop,
        // or it is left out of the URI.
        b.j.a.p.b_2 urlBuilder = manager.a.b_4.k();
        urlBuilder.f("authorize", 0, 9, false, true);
        Uri.Builder uriBuilder = Uri.parse(urlBuilder.b().h).buildUpon();
        for (Map.Entry<String, String> entry : manager.c.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        Uri uri = uriBuilder.build();
        manager.d(Util.newBuilder("Using the following Authorize URI: ").append(uri.toString()).toString());
        // 110 is also passed as the request code at the other launch call. Keep the two values
        // equal.
        manager.g = 110;
        // manager.f was copied from authBuilder.c, the same flag that gated the browser check, so
        // the check and the launch path always agree.
        if (manager.f) {
            AuthenticationActivity.a(activity, uri, manager.i);
        } else {
            AuthenticationActivity.b(activity, uri, 110, manager.c.get("connection"), manager.e);
        }
    }

    @Override
    public void b(b.d.a.k.a credentials) {
        a acc = account;
        try {
            z.u0(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ParseAuthorizeCoroutine(this, acc, credentials, null), 3, null);
        } catch (Exception e) {
            Context androidContext = this.getContext();
            // No toast when the fragment is no longer attached.
            if (androidContext != null) {
                Toast.makeText(androidContext, this.getString(R.string.login_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void d(c error) {
    }
}
