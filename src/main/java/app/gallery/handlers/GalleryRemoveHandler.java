/*
 * Callback for a gallery confirmation dialog; when invoked, it edits the gallery view model's
 * items list and selectedIds directly. The order matters. Matches are collected first and then
 * dropped from items, and each one is marked through removeForCurrentUser. The remaining items are
 * applied again, and only then is the selection emptied. It returns Unit so it can serve as a
 * Kotlin function value that takes the dialog.
 */
package app.gallery.handlers;

import app.gallery.preview.GalleryViewModel;
import app.model.photoplus.PhotoPlus;

import com.afollestad.materialdialogs.MaterialDialog;

import com.cydevex.obobApp.view.gallery.view.GalleryFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a selection action: removes every item whose original-thumbnail URI is in selectedIds
 * from the list, then marks those photos as removed by the current user.
 */
public final class GalleryRemoveHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final GalleryFragment fragment;

    public GalleryRemoveHandler(GalleryFragment fragment) {
        // The 1 is the lambda's arity: one argument, the dialog.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        // A null dialog throws a NullPointerException naming the parameter "it"; the throw null
        // after it is not reached.
        if (dialog == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        GalleryViewModel galleryViewModel = GalleryFragment.viewModelOf(this.fragment);
        List<PhotoPlus> items = galleryViewModel.items;
        // Matches go into a separate list first, because removing from items while iterating it
        // would throw ConcurrentModificationException.
        ArrayList removed = new ArrayList();
        for (PhotoPlus photo : items) {
            // Photos are matched by their original thumbnail URI; selected ids that no photo has
            // are simply ignored.
            if (galleryViewModel.selectedIds.contains(photo.getUriOriginalThumbnail())) {
                removed.add(photo);
            }
        }
        // With no match, removed is empty and items is unchanged, though applyItems and the
        // clearing below still run.
        galleryViewModel.items.removeAll(removed);
        Iterator it = removed.iterator();
        while (it.hasNext()) {
            PhotoPlus photoPlus = (PhotoPlus) it.next();
            // Photos are not deleted, only removed for the current user.
            photoPlus.removeForCurrentUser();
        }
        // The list is applied again after the removals, so the view shows only the remaining
        // photos.
        galleryViewModel.applyItems(galleryViewModel.items);
        // Cleared after applyItems so the ids of removed items do not stay selected.
        galleryViewModel.selectedIds.clear();
        return Unit.INSTANCE;
    }
}
