/*
 * Turns edited profile text into a view-model action: kind, fixed at construction, picks a name or
 * company update, and the receiver, cast to ProfileFragment, supplies the view model that handles
 * it.
 */
package com.cydevex.obobApp.view.profile.view;

import app.profile.viewmodel.ProfileViewModel.ProfileAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileTextHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final int kind;
    /**
     * Must be a ProfileFragment; invoke casts it on each call.
     */
    public final Object receiver;


    // kind 0 updates the name, kind 1 updates the company
    @Override
    public final Unit invoke(String it) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind throws NullPointerException.
                throw null;
            } else {
                if (it != null) {
                    ProfileFragment.viewModelOf((ProfileFragment) this.receiver).handleAction(new ProfileAction.UpdateCompanyAction(it));
                    return Unit.INSTANCE;
                } else {
                    // Null text fails before reaching the view model.
                    Intrinsics.throwNpe("it");
                    throw null;
                }
            }
        } else {
            if (it != null) {
                ProfileFragment.viewModelOf((ProfileFragment) this.receiver).handleAction(new ProfileAction.UpdateNameAction(it));
                return Unit.INSTANCE;
            } else {
                Intrinsics.throwNpe("it");
                throw null;
            }
        }
    }

    public ProfileTextHandler(int kind, Object receiver) {
        // Arity 1 matches invoke's single String argument.
        super(1);
        this.kind = kind;
        this.receiver = receiver;
    }
}
