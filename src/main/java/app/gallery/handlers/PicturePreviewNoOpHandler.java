/*
 * A MaterialDialog callback that does nothing with the dialog it is passed and returns Unit, with
 * a shared INSTANCE for callers that need an empty handler.
 */
package app.gallery.handlers;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PicturePreviewNoOpHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public static final PicturePreviewNoOpHandler INSTANCE = new PicturePreviewNoOpHandler();

    public PicturePreviewNoOpHandler() {
        // The 1 is the arity of the function, matching invoke's one dialog parameter.
        super(1);
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        if (dialog == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
