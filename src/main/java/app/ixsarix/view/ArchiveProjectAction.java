/*
 * Confirmation-dialog callback that switches the archive state of the gallery's project for the
 * current user. It gets the fragment's IxsaRixViewModel, launches ArchiveProjectCoroutine in that
 * model's scope, and asks the fragment to refresh.
 */
package app.ixsarix.view;

import app.project.list.ProjectLiveData;
import app.ixsarix.viewmodel.ArchiveProjectCoroutine;
import app.ixsarix.viewmodel.IxsaRixViewModel;

import com.afollestad.materialdialogs.MaterialDialog;

import com.cydevex.obobApp.view.ixsarix.view.IxsaRixFragment;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArchiveProjectAction extends Lambda<kotlin.Unit> implements Function1<MaterialDialog, kotlin.Unit> {
    public final IxsaRixFragment fragment;

    public ArchiveProjectAction(IxsaRixFragment fragment, ProjectLiveData.ProjectFlag projectFlag) {
        // Arity 1: the dialog is the only argument.
        super(1);
        this.fragment = fragment;
    }

    /**
     * Hands an ArchiveProjectCoroutine to the view model and calls fragment.refresh() straight
     * after, without waiting for that coroutine to finish. A null argument or a null view model
     * fails before either step runs.
     */
    @Override
    public kotlin.Unit invoke(MaterialDialog dialog) {
        if (dialog != null) {
            IxsaRixViewModel viewModel = IxsaRixFragment.viewModelOf(fragment);
            if (viewModel == null) {
                throw null;
            }
            // No exception handler is added to the context, so a failure inside the coroutine goes
            // to the standard handling of uncaught coroutine exceptions.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArchiveProjectCoroutine(viewModel));
            fragment.refresh();
            return kotlin.Unit.INSTANCE;
        }
        // Reached only for a null dialog; checkParameterIsNotNull throws there, so the throw null
        // after it is not reached.
        Intrinsics.checkParameterIsNotNull(dialog, "it");
        throw null;
    }
}
