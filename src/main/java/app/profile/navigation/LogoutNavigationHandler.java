package app.profile.navigation;

import app.profile.viewmodel.ProfileViewModel;

import b.a.a.e_2;
import b.h.a.c.u.z;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.view.profile.view.ProfileFragment;

import k.p.b.l_2;
import k.p.c.Lambda;
import k.p.c.h_2;

public final class LogoutNavigationHandler extends Lambda implements l_2<e_2, k.l_2> {

    public final ProfileFragment fragment;

    public LogoutNavigationHandler(ProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * A null argument is rejected. Otherwise logout is requested from the fragment's view model
     * first, then navigation follows R.id.action_profile_to_landing.
     */
    @Override
    public k.l_2 invoke(e_2 it) {
        if (it == null) {
            h_2.f("it");
            throw null;
        } else {
            ProfileFragment.viewModelOf(this.fragment).handleAction(ProfileViewModel.ProfileAction.LogoutAction.INSTANCE);
            z.K(this.fragment).f(R.id.action_profile_to_landing, null, null, null);
            return k.l_2.a;
        }
    }
}
