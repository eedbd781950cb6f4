/*
 * Zero-argument Kotlin function that always returns the fragment it was built with, serving as the
 * view model store owner producer in PhotoTakenFragment.
 */
package com.cydevex.obobApp.view.phototaken.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
