package app.groups.nav;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless callback that accepts any non-null dialog and does nothing; a null dialog still
 * throws.
 */
public final class NoOpAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(1);
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        if (dialog == null) {
            Intrinsics.checkParameterIsNotNull(dialog, "it");
            throw null;
        }
        else {
            return Unit.INSTANCE;
        }
    }
}
