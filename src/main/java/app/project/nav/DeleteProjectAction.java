package app.project.nav;

import b.a.a.e_2;
import b.h.a.c.u.z;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.view.addproject.view.AddProjectFragment;

import k.p.b.l_2;
import k.p.c.h_2;
import k.p.c.i_2;

public final class DeleteProjectAction extends i_2 implements l_2<e_2, k.l_2> {
    public final AddProjectFragment fragment;

    /**
     * A null argument throws before anything happens. Otherwise the project is marked for deletion
     * first, then navigation to fragment_projects runs.
     */
    public k.l_2 invoke(e_2 it) {
        if (it == null) {
            h_2.f("it");
            throw null;
        }
        AddProjectFragment.fragmentProjectViewModel(this.fragment).project.deleteEventually();
        z.K(this.fragment).j(R.id.fragment_projects, false);
        return k.l_2.a;
    }

    public DeleteProjectAction(AddProjectFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
