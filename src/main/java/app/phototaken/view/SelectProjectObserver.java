package app.phototaken.view;

import app.common.viewmodel.EventWrapper;
import app.model.project.Project;
import app.phototaken.viewmodel.PhotoTakenViewModel;

import b.h.a.c.u.z;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.view.phototaken.view.PhotoTakenFragment;

import f.s.x;
import f.s.y;

import k.p.c.h_2;

public final class SelectProjectObserver<T> implements y<T> {
    public final PhotoTakenFragment fragment;

    public SelectProjectObserver(PhotoTakenFragment photoTakenFragment) {
        fragment = photoTakenFragment;
    }

    @Override
    public final void onChanged(T t) {
        // The cast is unchecked: any value other than a Project fails with ClassCastException.
        Project it = (Project) t;
        x uiState = PhotoTakenFragment.viewModelOf(fragment).uiState;
        h_2.b(it, "it");
        PhotoTakenViewModel.PhotoTakenAction.SelectProjectAction action = new PhotoTakenViewModel.PhotoTakenAction.SelectProjectAction(it);
        // The action is posted first, and then the project_has_changed message is shown.
        uiState.l(new EventWrapper<>(action));
        z.c1(fragment, R.string.project_has_changed);
    }
}
