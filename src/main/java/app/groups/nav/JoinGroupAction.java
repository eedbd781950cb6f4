package app.groups.nav;

import app.ui.navbar.coroutines.ExceptionHandlers;
import app.groups.viewmodel.GroupsViewModel;
import app.groups.viewmodel.JoinGroupContinuation;

import b.a.a.e_2;
import b.h.a.c.u.z;

import com.cydevex.obobApp.view.groups.view.GroupsFragment;

import e.a.b.a.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that starts joining the group with the given code.
 */
public final class JoinGroupAction extends Lambda implements Function1<e_2, Unit> {
    public final String code;
    public final GroupsFragment fragment;

    public JoinGroupAction(GroupsFragment fragment, String code) {
        super(1);
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public Unit invoke(e_2 hostFragment) {
        // checkParameterIsNotNull throws for null, so throw null is never reached.
        if (hostFragment == null) {
            Intrinsics.checkParameterIsNotNull(hostFragment, "it");
            throw null;
        }
        else {
            // The view model is looked up when the callback runs, not when it is built. The join
            // uses the code captured at construction.
            GroupsViewModel viewModel = GroupsFragment.viewModelOf(this.fragment);

            z.u0(
                j_2.D0(viewModel),
                ExceptionHandlers.INSTANCE,
                null,
                new JoinGroupContinuation(viewModel, this.code, null),
                2, null
            );

            return Unit.INSTANCE;
        }
    }
}
