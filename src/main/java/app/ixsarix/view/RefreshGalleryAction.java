package app.ixsarix.view;

import app.project.list.ProjectLiveData;
import app.ixsarix.viewmodel.ArchiveProjectCoroutine;
import app.ixsarix.viewmodel.IxsaRixViewModel;

import b.a.a.e_2;
import b.h.a.c.u.z;

import com.cydevex.obobApp.view.ixsarix.view.IxsaRixFragment;

import e.a.b.a.j_2;

import k.p.b.l_2;
import k.p.c.h_2;
import k.p.c.i_2;

public final class RefreshGalleryAction extends i_2 implements l_2<e_2, k.l_2> {
    public final IxsaRixFragment fragment;

    public RefreshGalleryAction(IxsaRixFragment ixsaRixFragment, ProjectLiveData.ProjectFlag projectFlag) {
        super(1);
        fragment = ixsaRixFragment;
    }

    /**
     * Hands an ArchiveProjectCoroutine to the view model and calls fragment.refresh() straight
     * after, without waiting for that coroutine to finish. A null argument or a null view model
     * fails before either step runs.
     */
    @Override
    public Object invoke(Object obj) {
        if (((e_2) obj) != null) {
            IxsaRixViewModel viewModel = IxsaRixFragment.viewModelOf(fragment);
            if (viewModel == null) {
                throw null;
            }
            z.u0(j_2.D0(viewModel), null, null, new ArchiveProjectCoroutine(viewModel, null), 3, null);
            fragment.refresh();
            return k.l_2.a;
        }
        h_2.f("it");
        throw null;
    }
}
