package app.phototaken.viewmodel;

import app.model.project.Project;
import app.viewstate.ProjectsUiState;
import app.recyclerview.ItemListViewModel;

import com.cydevex.obobApp.ObobApplication;
import com.cydevex.obobApp.R;

import b.h.a.c.u.z;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Makes the given project the preselected one and refreshes, with the load state marked LOADING
 * around the change.
 */
@DebugMetadata(c = "com.cydevex.obobApp.view.phototaken.viewmodel.PhotoTakenViewModel$updateProject$1", f = "PhotoTakenViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateProjectCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PhotoTakenViewModel viewModel;
    public final Project project;
    public CoroutineScope scope;

    public UpdateProjectCoroutine(PhotoTakenViewModel photoTakenViewModel, Project project, Continuation completion) {
        super(2, completion);
        this.viewModel = photoTakenViewModel;
        this.project = project;
    }

    @Override public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("completion");
            throw null;
        }
        UpdateProjectCoroutine photoTakenViewModel$updateProject$1 = new UpdateProjectCoroutine(viewModel, project, completion);
        // Each run gets a fresh instance, so the scope is never shared.
        photoTakenViewModel$updateProject$1.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) photoTakenViewModel$updateProject$1;
    }

    @Override public final Object b(Object obj, Object obj2) {
        return ((UpdateProjectCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override public final Object invokeSuspend(Object obj) {
        z.n1(obj);
        // LOADING is set before the state changes. If refresh() throws, nothing resets it, because
        // there is no catch.
        viewModel.photoRepository.loadState.k(ItemListViewModel.LoadState.LOADING);
        PhotoTakenViewModel photoTakenViewModel = viewModel;
        ProjectsUiState photoData = photoTakenViewModel.photoData;
        photoData.pickable = false;
        // The selection is also stored on the application, so it is held application-wide and not
        // only in this view model.
        Project selectedProject = photoData.selectedProject = project;
        ((ObobApplication) photoTakenViewModel.application).selectedProject = selectedProject;
        photoData.emptyMessageRes = R.string.preselected_project;
        // photoData is fully updated before refresh() runs, so the refresh sees the new project.
        photoTakenViewModel.refresh();
        viewModel.photoRepository.loadState.k(ItemListViewModel.LoadState.SUCCESS);
        return Unit.a;
    }
}
