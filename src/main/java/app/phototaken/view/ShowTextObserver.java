package app.phototaken.view;

import app.common.viewmodel.EventWrapper;
import app.phototaken.viewmodel.PhotoTakenViewModel;

import b.h.a.c.u.z;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.view.phototaken.view.PhotoTakenFragment;

import f.s.x;
import f.s.y;

import k.p.c.h_2;

public final class ShowTextObserver<T> implements y<T> {
    public final PhotoTakenFragment fragment;

    public ShowTextObserver(PhotoTakenFragment photoTakenFragment) {
        fragment = photoTakenFragment;
    }

    @Override public final void onChanged(final T t) {
        // The cast is unchecked: any value other than a String fails with ClassCastException.
        String it = (String) t;
        x uiState = PhotoTakenFragment.viewModelOf(fragment).uiState;
        h_2.b(it, "it");
        PhotoTakenViewModel.PhotoTakenAction.ShowTextAction action = new PhotoTakenViewModel.PhotoTakenAction.ShowTextAction(it);
        uiState.l(new EventWrapper<>(action));
        // Shows the same project_has_changed resource as project selection, not the received text.
        z.c1(fragment, R.string.project_has_changed);
    }
}
