/*
 * Dialog callback for removing the photo shown in the picture preview. It reads the picture URL
 * from the preview view model's state holder. If a URL is set, it launches the removal in the view
 * model's scope with the shared exception handler, so the work outlives the dialog but ends with
 * the view model. It returns right away and leaves the loading status and the navigation back to
 * the launched coroutine.
 */
package app.gallery.handlers;

import androidx.lifecycle.ViewModelKt;

import app.gallery.preview.PicturePreviewViewModel;
import app.gallery.preview.RemovePictureCoroutine;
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
 * model and starts RemovePictureCoroutine with it, which removes the photo for the current user.
 */
public final class PicturePreviewRemoveHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final ObobPicturePreviewFragment fragment;

    public PicturePreviewRemoveHandler(ObobPicturePreviewFragment fragment) {
        // Arity 1: the dialog is the only argument.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        // A null dialog fails here, before any URL is read or any work is launched.
        if (dialog == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        PicturePreviewViewModel viewModel = ObobPicturePreviewFragment.previewViewModelOf(this.fragment);
        // The view model's constructor passes the URL to stateHolder.pictureUrl, so the URL is
        // read back from there.
        String url = viewModel.stateHolder.pictureUrl.get();
        // With no value present nothing is launched, and the action does nothing.
        if (url != null) {
            // CoroutineStart.DEFAULT schedules the coroutine at once; errors inside it go to
            // ExceptionHandlers.exceptionHandler rather than back to this caller.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new RemovePictureCoroutine(url, viewModel));
        }
        return Unit.INSTANCE;
    }
}
