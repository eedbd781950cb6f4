package app.gallery.handlers;

import androidx.lifecycle.ViewModelKt;

import app.gallery.preview.PicturePreviewViewModel;
import app.gallery.preview.SavePhotoCoroutine;
import app.ui.navbar.coroutines.ExceptionHandlers;

import com.afollestad.materialdialogs.MaterialDialog;

import com.cydevex.obobApp.view.gallery.view.ObobPicturePreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The remove_photo dialog's positive button: takes the picture URL stored in the preview view
 * model and starts SavePhotoCoroutine with it, which removes the photo for the current user.
 */
public final class PicturePreviewShareHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final ObobPicturePreviewFragment fragment;

    public PicturePreviewShareHandler(ObobPicturePreviewFragment obobPicturePreviewFragment) {
        super(1);
        fragment = obobPicturePreviewFragment;
    }

    @Override
    public Unit invoke(MaterialDialog obj) {
        if (obj == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        PicturePreviewViewModel viewModel = ObobPicturePreviewFragment.previewViewModelOf(this.fragment);
        // The view model's constructor passes the URL to repository.errorMessage, so the URL is
        // read back from there.
        String str = (String) viewModel.repository.errorMessage.get();
        // With no value present nothing is launched, and the action does nothing.
        if (str != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new SavePhotoCoroutine(str, viewModel));
        }
        return Unit.INSTANCE;
    }
}
