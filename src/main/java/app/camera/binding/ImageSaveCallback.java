package app.camera.binding;

import f.e.b.q1;
import f.e.b.w1;

import java.io.File;

import k.l_2;
import k.p.b.p;
import k.p.c.i_2;

/**
 * Non-null results go to the saver with the output file. Otherwise the exception goes to the
 * fallback.
 */
public final class ImageSaveCallback extends i_2 implements p<q1.o, w1, l_2> {
    public final SavedPhotoHandler saver;
    public final File outputFile;
    public final CaptureErrorHandler fallback;

    @Override
    public Object b(Object first, Object second) {
        q1.o results = (q1.o) first;
        w1 exception = (w1) second;
        if (results != null) {
            saver.onImageSaved(results, outputFile);
        } else {
            // When both arguments are null, the fallback still runs and receives null.
            fallback.onCaptureError(exception);
        }
        return l_2.a;
    }

    public ImageSaveCallback(SavedPhotoHandler saver, File outputFile, CaptureErrorHandler fallback) {
        super(2);
        this.saver = saver;
        this.outputFile = outputFile;
        this.fallback = fallback;
    }
}
