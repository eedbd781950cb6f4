/*
 * Confirmation-dialog callback that removes the selected photos from a project gallery for the
 * current user only. It works directly on the IxsaRixViewModel's photos list and selectedNames. It
 * adds the user to each removed photo's removedBy relation and queues the save with
 * saveEventually, so the change is kept even offline and sent later. The screen updates at once
 * without waiting for that save.
 */
package app.ixsarix.view;

import app.model.photoplus.PhotoPlus;
import app.ixsarix.viewmodel.IxsaRixViewModel;

import com.afollestad.materialdialogs.MaterialDialog;

import com.cydevex.obobApp.view.ixsarix.view.IxsaRixFragment;
import com.parse.ParseUser;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemovePhotosAction extends Lambda<kotlin.Unit> implements Function1<MaterialDialog, kotlin.Unit> {
    public final IxsaRixFragment fragment;

    public RemovePhotosAction(IxsaRixFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Collects the selected photos, matched by original thumbnail URI, and removes them from the
     * view model list. Each one is marked as removed by the current user and queued with
     * saveEventually. The items are then rebuilt and the selection cleared.
     */
    @Override
    public kotlin.Unit invoke(MaterialDialog dialog) {
        if (dialog != null) {
            IxsaRixViewModel viewModel = IxsaRixFragment.viewModelOf(fragment);
            ArrayList<PhotoPlus> selected = new ArrayList<>();
            for (PhotoPlus photo : viewModel.photos) {
                // A selected name that no photo has is ignored; with nothing selected, no photo is
                // removed, but the rebuild and the clearing still run.
                if (viewModel.selectedNames.contains(photo.getUriOriginalThumbnail())) {
                    selected.add(photo);
                }
            }
            // Removal comes before rebuildItems so the rebuilt list no longer shows the selected
            // photos.
            viewModel.photos.removeAll(selected);
            for (PhotoPlus photo : selected) {
                // getRemovedBy is a relation; add only records the change on the object until it
                // is saved.
                photo.getRemovedBy().add(ParseUser.getCurrentUser());
                // saveEventually neither blocks nor reports failure here; the photo is already
                // gone from the list either way.
                photo.saveEventually();
            }
            viewModel.rebuildItems(viewModel.photos);
            // Cleared last, so rebuildItems above still reads the old names when it marks rows as
            // selected.
            viewModel.selectedNames.clear();
            return kotlin.Unit.INSTANCE;
        }
        // A null argument never reaches the removal and fails here instead.
        Intrinsics.checkParameterIsNotNull(dialog, "it");
        throw null;
    }
}
