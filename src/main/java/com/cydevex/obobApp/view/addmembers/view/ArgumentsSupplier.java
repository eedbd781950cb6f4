/*
 * Supplies a fragment's arguments Bundle to NavArgsLazy on demand, reading getArguments on each
 * call so it gets the bundle as it is at that moment.
 */
package com.cydevex.obobApp.view.addmembers.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsSupplier extends Lambda<Bundle> implements Function0<Bundle> {

    public final Fragment fragment;

    public ArgumentsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle bundle=this.fragment.getArguments();
        // Null arguments fail at once with a message that names the fragment.
        if(bundle==null){
            throw new IllegalStateException(("Fragment "+this.fragment+
                    " has null arguments"));
        }
        return bundle;
    }

}
