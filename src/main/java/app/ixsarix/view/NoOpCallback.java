package app.ixsarix.view;

import b.a.a.e_2;

import k.p.b.l_2;
import k.p.c.h_2;
import k.p.c.i_2;

public final class NoOpCallback extends i_2 implements l_2<e_2, k.l_2> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    /**
     * Returns without effect for any non-null argument; null fails with an error.
     */
    @Override
    public Object invoke(Object obj) {
        if (((e_2) obj) != null) {
            return k.l_2.a;
        }
        h_2.f("it");
        throw null;
    }
}
