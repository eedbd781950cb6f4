/*
 * Dialog handler with no effect: invoke returns Unit for a non-null dialog and throws on null.
 * Being stateless, the one shared INSTANCE is reusable everywhere.
 */
package app.ixsarix.view;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpHandler extends Lambda<kotlin.Unit> implements Function1<MaterialDialog, kotlin.Unit> {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    public NoOpHandler() {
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
