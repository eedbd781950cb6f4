package com.cydevex.obobApp.view.profile.view;

import b.a.a.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless callback for the cancel button. It does nothing and returns Unit, so one
 * instance serves every dialog.
 */
public final class NoOpDialogAction extends Lambda implements Function1<e_2, Unit> {
    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

    public NoOpDialogAction() {
        super(1);
    }

    @Override
    public Unit invoke(e_2 receiver) {
        Intrinsics.checkNotNullParameter(receiver, "it");
        return Unit.INSTANCE;
    }
}
