package app.profile.navigation;

import b.a.a.e_2;

import k.p.b.l_2;
import k.p.c.Lambda;
import k.p.c.h_2;

/**
 * Shared handler that only rejects a null argument and otherwise does nothing.
 */
public final class ClickIgnoreHandler extends Lambda implements l_2<e_2, k.l_2> {

    public static final ClickIgnoreHandler INSTANCE = new ClickIgnoreHandler();

    @Override
    public k.l_2 invoke(e_2 it) {
        if (it == null) {
            h_2.f("it");
            throw null;
        } else {
            return k.l_2.a;
        }
    }

    public ClickIgnoreHandler() {
        super(1);
    }
}
