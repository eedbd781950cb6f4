package app.ixsarix.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a IxsaRixViewModel for the given projectId whatever class is requested. A null
 * projectId fails in the constructor; a null class fails in create.
 */
public final class IxsaRixViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public final Application application;
    public final String projectId;

    public IxsaRixViewModelFactory(Application application2, String str) {
        super(application2);
        if (str != null) {
            this.application = application2;
            this.projectId = str;
            return;
        }
        Intrinsics.checkParameterIsNotNull(str, "projectId");
        throw null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        if (cls != null) {
            return (T) new IxsaRixViewModel(this.application, this.projectId);
        }
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        throw null;
    }
}
