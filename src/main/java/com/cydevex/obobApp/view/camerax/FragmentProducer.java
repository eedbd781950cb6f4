package com.cydevex.obobApp.view.camerax;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Both ids return the fragment given at construction; any other id throws NullPointerException.
 */
public final class FragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    public final int $arg;
    public final Object $this_activityViewModels;

    public FragmentProducer(int id, Object fragment) {
        super(0);
        this.$arg = id;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final Fragment invoke() {
        switch(this.$arg) {
            case 1: {
                return ((Fragment) this.$this_activityViewModels);
            }
            case 0: {
                return ((Fragment) this.$this_activityViewModels);
            }
        }
        throw null;
    }
}
