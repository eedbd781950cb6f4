/*
 * A dialog callback that accepts a MaterialDialog, does nothing with it and returns Unit, throwing
 * only when the dialog is null; INSTANCE is one shared, stateless copy.
 */
package app.profile.navigation;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickIgnoreHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

    public static final ClickIgnoreHandler INSTANCE = new ClickIgnoreHandler();

    @Override
    public Unit invoke(MaterialDialog it) {
        if (it == null) {
            Intrinsics.throwNpe("it");
            throw null;
        } else {
            return Unit.INSTANCE;
        }
    }

    public ClickIgnoreHandler() {
        // 1 is the arity passed to Lambda, matching the single dialog parameter.
        super(1);
    }
}
