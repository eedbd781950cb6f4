/*
 * Dialog callback that joins a group by code. When invoked with the dialog, it looks up the
 * fragment's GroupsViewModel and launches JoinGroupCoroutine with the stored code. It returns at
 * once and does not wait for the join.
 */
package app.groups.nav;

import androidx.lifecycle.ViewModelKt;

import app.ui.navbar.coroutines.ExceptionHandlers;
import app.groups.viewmodel.GroupsViewModel;
import app.groups.viewmodel.JoinGroupCoroutine;

import com.afollestad.materialdialogs.MaterialDialog;

import com.cydevex.obobApp.view.groups.view.GroupsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Callback that starts joining the group with the given code.
 */
public final class JoinGroupAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final String code;
    public final GroupsFragment fragment;

    public JoinGroupAction(GroupsFragment fragment, String code) {
        super(1);
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        // A null dialog throws before the view model is touched, so no join starts.
        if (dialog == null) {
            Intrinsics.checkParameterIsNotNull(dialog, "it");
            throw null;
        }
        else {
            GroupsViewModel viewModel = GroupsFragment.viewModelOf(this.fragment);

            // Launched in the view model scope, not the fragment's, so the join can outlive the
            // dialog but is cancelled when the view model is cleared; uncaught failures go to the
            // shared handler.
            BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                ExceptionHandlers.exceptionHandler,
                CoroutineStart.DEFAULT,
                new JoinGroupCoroutine(viewModel, this.code)
            );

            return Unit.INSTANCE;
        }
    }
}
