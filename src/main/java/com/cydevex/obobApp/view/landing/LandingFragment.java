/*
 * Decides on creation whether to skip the landing screen: an already authenticated Parse user is
 * sent to the permissions screen, while anyone else has three local caches unpinned and is logged
 * out. The login button calls startLogin, which builds an Auth0 account from string resources and
 * starts web login with this fragment as the result callback. onSuccess hands the account and the
 * credentials to ParseAuthorizeCoroutine, run in the fragment's lifecycle scope, and both failure
 * paths show the same error toast. The account field is the state shared between startLogin and
 * onSuccess, so a login result is always paired with the account of the most recent attempt.
 */
package com.cydevex.obobApp.view.landing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.landing.ParseAuthorizeCoroutine;
import app.ui.binding.FragmentLandingBinding;
import app.util.Util;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.cydevex.obobApp.R;
import com.parse.ParseObject;
import com.parse.ParseUser;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LandingFragment extends Fragment implements Callback<Credentials, AuthenticationException> {
    /**
     * Null until the first login tap; startLogin sets it before starting web login, and onSuccess
     * passes it on to the coroutine.
     */
    public Auth0 account;
    /**
     * Assigned in onCreateView; onViewCreated dereferences it, so it relies on the fragment
     * calling onCreateView first.
     */
    public FragmentLandingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParseUser currentUser = ParseUser.getCurrentUser();
        // A cached user that is not authenticated takes the else branch and is signed out, just
        // like having no user at all.
        if(currentUser != null && currentUser.isAuthenticated()) {
            NavController controller = NavHostFragment.findNavController(this);
            // Look up the action from the current destination, falling back to the graph
            NavDestination currentDestination = controller.getCurrentDestination();
            NavAction action;
            // The assignment inside the condition keeps the current destination's own action when
            // it has one; the graph is consulted only when there is no current destination or it
            // lacks this action.
            if (currentDestination == null || (action = currentDestination.getAction(R.id.action_landing_to_permissions)) == null) {
                NavDestination graph = controller.getGraph();
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                action = graph.getAction(R.id.action_landing_to_permissions);
            }
            // Navigate only when not already at the action's target
            if (action != null) {
                NavDestination destination = controller.getCurrentDestination();
                if (destination == null || destination.getId() != action.getDestinationId()) {
                    // Navigates by action id with no arguments, options or extras, which only
                    // resolves because the lookup above found the action.
                    controller.navigate(R.id.action_landing_to_permissions, null, null, null);
                }
            }
        } else {
            // The background tasks are not waited on, so onCreate returns before the unpins and
            // the logout have finished.
            ParseObject.unpinAllInBackground("CACHED_GROUPS");
            ParseObject.unpinAllInBackground("CACHED_PHOTOS");
            ParseObject.unpinAllInBackground("CACHED_PROJECTS");
            ParseUser.logOutInBackground();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        FragmentLandingBinding binding = FragmentLandingBinding.inflate(inflater, container, false);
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
     * AuthenticationActivity. The fragment's account field is replaced on every call, so onSuccess()
     * always works with the account from the latest login attempt.
     */
    public static final void startLogin(LandingFragment fragment) {
        String auth0Domain = fragment.getString(R.string.com_auth0_domain);
        String auth0ClientId = fragment.getString(R.string.com_auth0_client_id);

        // The Auth0 constructor takes the client ID first and the domain second.
        Auth0 account = new Auth0(auth0ClientId, auth0Domain);
        fragment.account = account;
        // Util.joinUrl combines the https scheme, the configured domain and the /userinfo path
        // into the audience sent with the login request.
        String audience = Util.joinUrl("https://", auth0Domain, "/userinfo");
        // The SDK checks for a browser (onFailure when there is none), builds the authorize URI
        // with PKCE, state and nonce, and launches its AuthenticationActivity.
        WebAuthProvider.login(account).withAudience(audience).start(fragment.requireActivity(), fragment);
    }

    @Override
    public void onSuccess(Credentials credentials) {
        try {
            // The lifecycle scope cancels the coroutine when the fragment is destroyed. launch
            // returns at once, so this catch only sees exceptions thrown while launching, not
            // failures raised inside the coroutine.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ParseAuthorizeCoroutine(this, account, credentials));
        } catch (Exception e) {
            // getContext is null once the fragment is detached, for example when the result
            // arrives after the user left; the toast is then skipped.
            Context androidContext = this.getContext();
            if (androidContext != null) {
                Toast.makeText(androidContext, this.getString(R.string.login_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(AuthenticationException error) {
        Context androidContext = this.getContext();
        // A cancelled or refused login, or a session the server did not give.
        if (androidContext != null) {
            Toast.makeText(androidContext, this.getString(R.string.login_error), Toast.LENGTH_LONG).show();
        }
    }
}
