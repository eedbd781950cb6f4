package app.ixsarix.view;

import b.a.a.e_2;

import k.p.b.l_2;
import k.p.c.h_2;
import k.p.c.i_2;

public final class NoOpHandler extends i_2 implements l_2<e_2, k.l_2> {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    public NoOpHandler() {
        super(1);
    }

    /**
     * Does nothing for a non-null argument; a null argument fails instead of returning.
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
