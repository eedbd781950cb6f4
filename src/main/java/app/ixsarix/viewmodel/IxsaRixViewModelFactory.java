package app.ixsarix.viewmodel;

import android.app.Application;

import f.s.i0;
import f.s.k0;

import k.p.c.h_2;

/**
 * Builds a IxsaRixViewModel for the given projectId whatever class is requested. A null
 * projectId fails in the constructor; a null class fails in create.
 */
public final class IxsaRixViewModelFactory extends k0 {
    public final Application application;
    public final String projectId;

    public IxsaRixViewModelFactory(Application application2, String str) {
        super(application2);
        if (str != null) {
            this.application = application2;
            this.projectId = str;
            return;
        }
        h_2.f("projectId");
        throw null;
    }

    @Override
    public <T extends i0> T create(Class<T> cls) {
        if (cls != null) {
            return (T) new IxsaRixViewModel(this.application, this.projectId);
        }
        h_2.f("modelClass");
        throw null;
    }
}
