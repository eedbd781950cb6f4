package com.cydevex.obobApp.view.addmembers.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import k.p.b.a;
import k.p.c.i_2;

/**
 * Gives the fragment's arguments; a fragment without them fails here with an IllegalStateException
 * naming the fragment.
 */
public final class ArgumentsSupplier extends i_2 implements a<Bundle> {

    public final Fragment fragment;

    public ArgumentsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        Bundle bundle=this.fragment.getArguments();
        if(bundle==null){
            throw new IllegalStateException(("Fragment "+this.fragment+
                    " has null arguments"));
        }
        return bundle;
    }

}
