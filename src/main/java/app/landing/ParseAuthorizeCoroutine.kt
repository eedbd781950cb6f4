package app.landing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import androidx.navigation.fragment.findNavController
import core.data.api.ApiClient
import core.data.api.auth.AuthToken
import com.cydevex.obobApp.R
import com.cydevex.obobApp.view.landing.LandingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LandingFragment.authorizeParseUser(parseHelper: ApiClient, repository: AuthToken) {
    // Get user from server in background
    val parseUser = withContext(Dispatchers.IO) {
        parseHelper.currentUser(repository)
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
