package app.ixsarix.viewmodel;

import b.h.a.c.u.z;

import com.parse.ParseUser;

import d.a.y;

import k.l_2;
import k.p.b.p;

/**
 * Coroutine body that answers whether the current user is among those who archived the view
 * model's project.
 */
@k.n.j.a.e_2(c = "com.cydevex.obobApp.view.ixsarix.viewmodel.IxsaRixViewModel$isArchived$2", f = "IxsaRixViewModel.kt", l = {}, m = "invokeSuspend")
public final class IsArchivedCoroutine extends k.n.j.a.h_2 implements p<y, k.n.d_2<? super Boolean>, Object> {
    public y scope;
    public final IxsaRixViewModel viewModel;

    public IsArchivedCoroutine(IxsaRixViewModel ixsaRixViewModel, k.n.d_2 completion) {
        super(2, completion);
        this.viewModel = ixsaRixViewModel;
    }

    // Each call to b() runs a fresh copy built here, with the scope stored on the copy, so this
    // instance is never run itself.
    @Override
    public final k.n.d_2<l_2> create(Object obj, k.n.d_2<?> completion) {
        if (completion != null) {
            IsArchivedCoroutine coroutine = new IsArchivedCoroutine(this.viewModel, completion);
            coroutine.scope = (y) obj;
            return (k.n.d_2<l_2>) (k.n.d_2) coroutine;
        }
        k.p.c.h_2.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((IsArchivedCoroutine) (Object) create(obj, (k.n.d_2) obj2)).invokeSuspend(l_2.a);
    }

    // find() is synchronous and loads the whole archivedBy relation before contains() looks for
    // the current user.
    @Override
    public final Object invokeSuspend(Object obj) {
        z.n1(obj);
        return this.viewModel.getProject().getArchivedBy().getQuery().find().contains(ParseUser.getCurrentUser());
    }
}
