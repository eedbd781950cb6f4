package app.gallery.handlers;

import b.a.a.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores its argument and returns Unit. Only a null argument has an effect: it throws the Kotlin
 * parameter-null exception.
 */
public final class PicturePreviewNoOpHandler extends Lambda implements Function1<e_2, Unit> {
    public static final PicturePreviewNoOpHandler INSTANCE = new PicturePreviewNoOpHandler();

    public PicturePreviewNoOpHandler() {
        super(1);
    }

    @Override
    public Unit invoke(e_2 obj) {
        if (obj == null) {
            Intrinsics.throwParameterIsNullException("it");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
