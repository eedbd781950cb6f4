/*
 * Supplies a ViewModelStore by calling the wrapped owner producer and asking that owner for its
 * store.
 */
package com.cydevex.obobApp.view.camerax;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final int id;
    public final Object ownerProducer;

    public StoreOwnerProducer(int id, Object ownerProducer) {
        super(0);
        this.id = id;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        switch(this.id) {
            case 1: {
                // The owner is fetched on every call, so the store comes from whatever the
                // producer returns at the moment the lazy resolves.
                return ((ViewModelStoreOwner) ((Function0) this.ownerProducer).invoke()).getViewModelStore();
            }
            case 0: {
                return ((ViewModelStoreOwner) ((Function0) this.ownerProducer).invoke()).getViewModelStore();
            }
        }
        // Ids other than 0 or 1 end in a NullPointerException.
        throw null;
    }
}
