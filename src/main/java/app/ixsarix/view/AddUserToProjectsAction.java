package app.ixsarix.view;

import app.model.photoplus.PhotoPlus;
import app.ixsarix.viewmodel.IxsaRixViewModel;

import b.a.a.e_2;

import com.cydevex.obobApp.view.ixsarix.view.IxsaRixFragment;
import com.parse.ParseUser;

import java.util.ArrayList;

import k.p.b.l_2;
import k.p.c.h_2;
import k.p.c.i_2;

public final class AddUserToProjectsAction extends i_2 implements l_2<e_2, k.l_2> {
    public final IxsaRixFragment fragment;

    public AddUserToProjectsAction(IxsaRixFragment ixsaRixFragment) {
        super(1);
        fragment = ixsaRixFragment;
    }

    /**
     * Collects the selected photos, matched by original thumbnail URI, and removes them from the
     * view model list. Each one is marked as removed by the current user and queued with
     * saveEventually. The items are then rebuilt and the selection cleared.
     */
    @Override
    public Object invoke(Object obj) {
        if (((e_2) obj) != null) {
            IxsaRixViewModel viewModel = IxsaRixFragment.viewModelOf(fragment);
            Iterable iterable = viewModel.photos;
            ArrayList<PhotoPlus> arrayList = new ArrayList<>();
            for (Object item : iterable) {
                PhotoPlus photoPlus = (PhotoPlus) item;
                if (viewModel.selectedNames.contains(photoPlus.getUriOriginalThumbnail())) {
                    arrayList.add(photoPlus);
                }
            }
            // Removal comes before rebuildItems so the rebuilt list no longer shows the selected
            // photos.
            viewModel.photos.removeAll(arrayList);
            for (PhotoPlus photoPlus2 : arrayList) {
                photoPlus2.getRemovedBy().add(ParseUser.getCurrentUser());
                photoPlus2.saveEventually();
            }
            viewModel.rebuildItems(viewModel.photos);
            viewModel.selectedNames.clear();
            return k.l_2.a;
        }
        // A null argument never reaches the removal and fails here instead.
        h_2.f("it");
        throw null;
    }
}
