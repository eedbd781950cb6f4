/*
 * Turns the two CameraX save callbacks into one Kotlin function of two arguments. Exactly one of
 * the arguments is non-null in each call.
 */
package com.app.core.util;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A capture's save callback as one function: the results, or else the error. */
public final class CallbackAdapter implements ImageCapture.OnImageSavedCallback {
    /**
     * Called once per outcome. Callers tell success from failure by which argument is null.
     */
    private final Function2<ImageCapture.OutputFileResults, ImageCaptureException, Unit> callback;

    public CallbackAdapter(Function2<ImageCapture.OutputFileResults, ImageCaptureException, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        callback.invoke(outputFileResults, null);
    }

    @Override
    public void onError(ImageCaptureException exception) {
        callback.invoke(null, exception);
    }
}
