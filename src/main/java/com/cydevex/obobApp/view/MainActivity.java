package com.cydevex.obobApp.view;

import com.cydevex.obobApp.R;

import f.b.k.f_2;

/**
 * Hands R.layout.activity_main to the superclass constructor.
 */
public final class MainActivity extends f_2 {

    public MainActivity() {
        super(R.layout.activity_main);
    }


}
