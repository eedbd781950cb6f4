/*
 * Click callback for a dialog that starts joining one project: it keeps the fragment and project
 * id given to its constructor, and when invoked it gets the fragment's projects view model. It
 * then launches a coroutine in that view model's scope to join the stored id. A null dialog, a
 * null view model or a null id each make it throw instead of launching anything.
 */
package app.projects.nav;

import androidx.lifecycle.ViewModelKt;

import com.afollestad.materialdialogs.MaterialDialog;
import app.projects.viewmodel.JoinProjectCoroutine;
import app.projects.viewmodel.ProjectsViewModel;
import app.ui.navbar.coroutines.ExceptionHandlers;

import com.cydevex.obobApp.view.projects.view.ProjectsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Joins the project with the given id in the view model's scope.
 */
public final class JoinProjectAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

    public final ProjectsFragment fragment;
    public final String projectId;

    public JoinProjectAction(ProjectsFragment fragment, String projectId) {
        super(1);
        this.fragment = fragment;
        this.projectId = projectId;
    }

    /**
     * The clicked dialog argument is only checked for null.
     */
    @Override public Unit invoke(MaterialDialog it) {
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        } else {
            // The view model is looked up at click time through the fragment, not when the
            // callback is built.
            ProjectsViewModel viewModel = ProjectsFragment.viewModelOf(fragment);
            String id = projectId;
            if (viewModel == null) {
                throw null;
            } else if (id == null) {
                Intrinsics.checkParameterIsNotNull(id, "id");
                throw null;
            } else {
                // Running in the view model's scope ties the coroutine's lifetime to the view
                // model, and failures go to the shared exception handler rather than crashing the
                // caller.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                        ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT,
                        new JoinProjectCoroutine(viewModel, id));
                // The caller only gets Unit back; the join's result is handled inside the
                // coroutine.
                return Unit.INSTANCE;
            }
        }
    }
}
