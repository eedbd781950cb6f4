package com.cydevex.obobApp.view.addmembers.view;

import androidx.fragment.app.Fragment;

import k.p.b.a;
import k.p.c.i_2;

/**
 * Returns the fragment it was built with, so the members view model is scoped to it.
 */
public final class MembersFragmentSupplier extends i_2 implements a<Fragment> {

    public final Fragment fragment;

    public MembersFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        return fragment;
    }

}
