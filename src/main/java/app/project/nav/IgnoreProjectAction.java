package app.project.nav;

import b.a.a.e_2;

import k.p.b.l_2;
import k.p.c.h_2;
import k.p.c.i_2;

/**
 * Shared no-op: it rejects a null argument and otherwise returns with no side effect.
 */
public final class IgnoreProjectAction extends i_2 implements l_2<e_2, k.l_2> {
    public static final IgnoreProjectAction INSTANCE = new IgnoreProjectAction();

    public k.l_2 invoke(e_2 it) {
        if (it == null) {
            h_2.f("it");
            throw null;
        } else {
            return k.l_2.a;
        }
    }

    public IgnoreProjectAction() {
        super(1);
    }
}
