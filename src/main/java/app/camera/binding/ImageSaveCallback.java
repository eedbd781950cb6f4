/*
 * Routes a capture result: a non-null results object goes to the saver together with the output
 * file, otherwise the exception goes to the fallback handler.
 */
package app.camera.binding;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageSaveCallback extends Lambda<Unit> implements Function2<ImageCapture.OutputFileResults, ImageCaptureException, Unit> {
    public final SavedPhotoHandler saver;
    public final File outputFile;
    public final CaptureErrorHandler fallback;

    @Override
    public Unit invoke(ImageCapture.OutputFileResults results, ImageCaptureException exception) {
        // Results win when both are given; when both are null the fallback receives null.
        if (results != null) {
            saver.onImageSaved(results, outputFile);
        } else {
            fallback.onCaptureError(exception);
        }
        return Unit.INSTANCE;
    }

    public ImageSaveCallback(SavedPhotoHandler saver, File outputFile, CaptureErrorHandler fallback) {
        super(2);
        this.saver = saver;
        this.outputFile = outputFile;
        this.fallback = fallback;
    }
}
