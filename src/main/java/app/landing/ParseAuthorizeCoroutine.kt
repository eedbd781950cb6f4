package app.landing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import androidx.navigation.fragment.findNavController
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import com.cydevex.obobApp.R
import com.cydevex.obobApp.view.landing.LandingFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun LandingFragment.authorizeParseUser(account: Auth0, credentials: Credentials) {
    // Get user from server in background
    val parseUser = withContext(Dispatchers.IO) {
        suspendCoroutineUninterceptedOrReturn { ParseUserCoroutine(account, credentials, null).invoke(this, it) }
    }

    // Update UI once the fragment is resumed
    lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
        // A missing or unauthenticated user throws out of this function to its caller, so
        // navigation to permissions happens only for an authenticated user.
        if (parseUser == null || !parseUser.isAuthenticated) {
            throw Exception()
        }
        findNavController().navigate(R.id.action_landing_to_permissions)
    }
}

/**
 * What LandingFragment launches with the credentials of a login: the Parse session for them, then
 * the permissions screen. Any failure on the way is reported to the fragment as a failed login.
 */
class ParseAuthorizeCoroutine(
    private val fragment: LandingFragment,
    private val account: Auth0,
    private val credentials: Credentials
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            fragment.authorizeParseUser(account, credentials)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            fragment.onFailure(AuthenticationException("a0.parse_session", e))
        }
    }
}
