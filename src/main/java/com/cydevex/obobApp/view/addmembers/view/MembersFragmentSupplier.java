/*
 * Returns the fragment it holds on every call, acting as the owner producer whose ViewModelStore
 * scopes the members view model.
 */
package com.cydevex.obobApp.view.addmembers.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MembersFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {

    public final Fragment fragment;

    public MembersFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }

}
