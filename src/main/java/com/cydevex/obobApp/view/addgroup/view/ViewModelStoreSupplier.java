package com.cydevex.obobApp.view.addgroup.view;

import f.s.p0;
import f.s.q0;

import k.p.b.a;
import k.p.c.h_2;
import k.p.c.i_2;

public final class ViewModelStoreSupplier extends i_2 implements a<p0> {

    public final a ownerProducer;

    public ViewModelStoreSupplier(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object a() {

        // Asked on every call; the supplied owner must implement q0, or the cast throws
        // ClassCastException.
        p0 viewModelStore = ((q0) ownerProducer.a()).getViewModelStore();
        h_2.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

}
