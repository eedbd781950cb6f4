/*
 * A dialog callback that logs the user out and leaves the profile screen: it sends LogoutAction to
 * the fragment's ProfileViewModel, then navigates from that fragment along
 * action_profile_to_landing.
 */
package app.profile.navigation;

import app.profile.viewmodel.ProfileViewModel;

import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.view.profile.view.ProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutNavigationHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

    public final ProfileFragment fragment;

    public LogoutNavigationHandler(ProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MaterialDialog it) {
        if (it == null) {
            Intrinsics.throwNpe("it");
            throw null;
        } else {
            // The action goes first. handleAction unpins the caches, clears the selected project
            // and starts the logout in the background without waiting, so navigation can begin
            // while logout is still running.
            ProfileFragment.viewModelOf(this.fragment).handleAction(ProfileViewModel.ProfileAction.LogoutAction.INSTANCE);
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_profile_to_landing, null, null, null);
            return Unit.INSTANCE;
        }
    }
}
