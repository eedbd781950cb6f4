package app.phototaken.viewmodel;

import app.model.project.Project;
import app.viewstate.ProjectsUiState;
import app.recyclerview.ItemListViewModel;

import com.cydevex.obobApp.ObobApplication;
import com.cydevex.obobApp.R;

import b.h.a.c.u.z;

import d.a.y;

import k.l_2;
import k.n.d_2;
import k.n.j.a.e_2;
import k.n.j.a.h_2;
import k.p.b.p;

/**
 * Makes the given project the preselected one and refreshes, with the load state marked LOADING
 * around the change.
 */
@e_2(c = "com.cydevex.obobApp.view.phototaken.viewmodel.PhotoTakenViewModel$updateProject$1", f = "PhotoTakenViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateProjectCoroutine extends h_2 implements p<y, d_2<? super l_2>, Object> {
    public final PhotoTakenViewModel viewModel;
    public final Project project;
    public y scope;

    public UpdateProjectCoroutine(PhotoTakenViewModel photoTakenViewModel, Project project, d_2 completion) {
        super(2, completion);
        this.viewModel = photoTakenViewModel;
        this.project = project;
    }

    @Override public final d_2<l_2> create(Object obj, d_2<?> completion) {
        if (completion == null) {
            k.p.c.h_2.f("completion");
            throw null;
        }
        UpdateProjectCoroutine photoTakenViewModel$updateProject$1 = new UpdateProjectCoroutine(viewModel, project, completion);
        // Each run gets a fresh instance, so the scope is never shared.
        photoTakenViewModel$updateProject$1.scope = (y) obj;
        return (d_2<l_2>) (d_2) photoTakenViewModel$updateProject$1;
    }

    @Override public final Object b(Object obj, Object obj2) {
        return ((UpdateProjectCoroutine) create(obj, (d_2) obj2)).invokeSuspend(l_2.a);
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
        return l_2.a;
    }
}
