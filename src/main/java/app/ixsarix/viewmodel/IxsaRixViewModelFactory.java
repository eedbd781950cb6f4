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

    public IxsaRixViewModelFactory(Application application, String projectId) {
        super(application);
        if (projectId != null) {
            this.application = application;
            this.projectId = projectId;
            return;
        }
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        throw null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass != null) {
            return (T) new IxsaRixViewModel(this.application, this.projectId);
        }
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        throw null;
    }
}
