/*
 * Dialog callback that deletes the project held by the fragment's view model and returns to the
 * projects list.
 */
package app.project.nav;

import com.afollestad.materialdialogs.MaterialDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.view.addproject.view.AddProjectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteProjectAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final AddProjectFragment fragment;

    public Unit invoke(MaterialDialog it) {
        if (it == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        // deleteEventually queues the delete rather than waiting for it, so navigation happens
        // right away.
        AddProjectFragment.viewModelOf(this.fragment).project.deleteEventually();
        // With inclusive false, the stack is popped back to fragment_projects, leaving that screen
        // shown.
        NavHostFragment.findNavController(this.fragment).popBackStack(R.id.fragment_projects, false);
        return Unit.INSTANCE;
    }

    public DeleteProjectAction(AddProjectFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
