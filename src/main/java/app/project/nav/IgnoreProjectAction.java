/*
 * Dialog callback that does nothing beyond rejecting a null dialog; it holds no state, so one
 * shared INSTANCE can serve every use.
 */
package app.project.nav;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreProjectAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public static final IgnoreProjectAction INSTANCE = new IgnoreProjectAction();

    public Unit invoke(MaterialDialog it) {
        if (it == null) {
            Intrinsics.throwNpe("it");
            throw null;
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * super(1) gives the lambda an arity of one, matching Function1.
     */
    public IgnoreProjectAction() {
        super(1);
    }
}
