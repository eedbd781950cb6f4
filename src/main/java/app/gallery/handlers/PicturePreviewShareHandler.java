package app.gallery.handlers;

import app.gallery.preview.PicturePreviewViewModel;
import app.gallery.preview.SavePhotoCoroutine;
import app.ui.navbar.coroutines.ExceptionHandlers;

import b.a.a.e_2;
import b.h.a.c.u.z;

import com.cydevex.obobApp.view.gallery.view.ObobPicturePreviewFragment;

import e.a.b.a.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Share action: takes the picture URL stored in the preview view model and starts
 * SavePhotoCoroutine with it.
 */
public final class PicturePreviewShareHandler extends Lambda implements Function1<e_2, Unit> {
    public final ObobPicturePreviewFragment fragment;

    public PicturePreviewShareHandler(ObobPicturePreviewFragment obobPicturePreviewFragment) {
        super(1);
        fragment = obobPicturePreviewFragment;
    }

    @Override
    public Unit invoke(e_2 obj) {
        if (obj == null) {
            Intrinsics.throwParameterIsNullException("it");
            throw null;
        }
        PicturePreviewViewModel viewModel = ObobPicturePreviewFragment.previewViewModelOf(this.fragment);
        // The view model's constructor passes the URL to repository.errorMessage, so the URL is
        // read back from there.
        String str = (String) viewModel.repository.errorMessage.f;
        // With no value present nothing is launched, and the action does nothing.
        if (str != null) {
            z.u0(j_2.D0(viewModel), ExceptionHandlers.HANDLER, null, new SavePhotoCoroutine(str, null, viewModel), 2, null);
        }
        return Unit.INSTANCE;
    }
}
