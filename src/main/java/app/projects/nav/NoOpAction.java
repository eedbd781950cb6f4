/*
 * Dialog callback that only rejects a null dialog and otherwise returns Unit with no side effect.
 */
package app.projects.nav;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that does nothing.
 */
public final class NoOpAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    /**
     * One shared instance is enough because the callback holds no state.
     */
    public static final NoOpAction instance = new NoOpAction();

    public NoOpAction() {
        super(1);
    }

    @Override public Unit invoke(MaterialDialog it) {
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        } else {
            return Unit.INSTANCE;
        }
    }

}
