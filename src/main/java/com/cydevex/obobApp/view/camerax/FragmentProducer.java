/*
 * Supplies the fragment passed to its constructor as the owner for the CameraFragment view-model
 * lazies.
 */
package com.cydevex.obobApp.view.camerax;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    public final int id;
    public final Object fragment;

    public FragmentProducer(int id, Object fragment) {
        super(0);
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        // Ids 0 and 1 return the same object; any other id ends in a NullPointerException from
        // "throw null".
        switch(this.id) {
            case 1: {
                return ((Fragment) this.fragment);
            }
            case 0: {
                return ((Fragment) this.fragment);
            }
        }
        throw null;
    }
}
