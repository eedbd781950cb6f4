/*
 * Handles the confirm click of the profile input dialog by passing the text field's current
 * contents, as a string, to the confirm callback.
 */
package com.cydevex.obobApp.view.profile.view;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InputConfirmAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final EditText input;
    public final Function1 onConfirm;

    public InputConfirmAction(EditText input, ProfileFragment fragment, String prefillValue, Function1 onConfirm) {
        super(1);
        this.input = input;
        this.onConfirm = onConfirm;
    }

    @Override
    public Unit invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The text is read at click time, so it holds the user's edits rather than the prefilled
        // value.
        this.onConfirm.invoke(this.input.getText().toString());
        return Unit.INSTANCE;
    }
}
