package app.project.nav;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op: it rejects a null argument and otherwise returns with no side effect.
 */
public final class IgnoreProjectAction extends Lambda<kotlin.Unit> implements Function1<MaterialDialog, kotlin.Unit> {
    public static final IgnoreProjectAction INSTANCE = new IgnoreProjectAction();

    public kotlin.Unit invoke(MaterialDialog it) {
        if (it == null) {
            Intrinsics.throwNpe("it");
            throw null;
        } else {
            return kotlin.Unit.INSTANCE;
        }
    }

    public IgnoreProjectAction() {
        super(1);
    }
}
