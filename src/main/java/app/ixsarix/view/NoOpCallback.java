/*
 * Dialog callback that does nothing: invoke returns Unit for any non-null dialog and throws for a
 * null one. It holds no state, so the shared INSTANCE can serve every caller.
 */
package app.ixsarix.view;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda<kotlin.Unit> implements Function1<MaterialDialog, kotlin.Unit> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public kotlin.Unit invoke(MaterialDialog dialog) {
        if (dialog != null) {
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(dialog, "it");
        throw null;
    }
}
