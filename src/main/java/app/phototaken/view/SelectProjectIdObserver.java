/*
 * Forwards each project id emitted by an observed LiveData to the photo-taken fragment's view
 * model as a select-project action inside an EventWrapper, then shows the project-changed message.
 * The fragment's view model is looked up again on every emission.
 */
package app.phototaken.view;

import app.common.viewmodel.EventWrapper;
import app.phototaken.viewmodel.PhotoTakenViewModel;

import com.shared.android.common.util.CameraUtils;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.view.phototaken.view.PhotoTakenFragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SelectProjectIdObserver<T> implements Observer<T> {
    public final PhotoTakenFragment fragment;

    public SelectProjectIdObserver(PhotoTakenFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onChanged(final T value) {
        // The cast is unchecked: any value other than a String fails with ClassCastException.
        String it = (String) value;
        MutableLiveData actions = fragment.getViewModel().getActions();
        // A null id fails here, before any action is posted or any message is shown.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        PhotoTakenViewModel.PhotoTakenAction.SelectProjectIdAction action = new PhotoTakenViewModel.PhotoTakenAction.SelectProjectIdAction(it);
        // setValue delivers synchronously, so the view model's observers see the action before the
        // message appears.
        actions.setValue(new EventWrapper<>(action));
        // Shows the same project_has_changed resource as project selection, not the received id.
        CameraUtils.showMessage(fragment, R.string.project_has_changed);
    }
}
