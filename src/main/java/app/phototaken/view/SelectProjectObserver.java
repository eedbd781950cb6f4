/*
 * Reacts to a newly chosen project on the photo-taken screen. It wraps the project in a
 * select-project action inside an EventWrapper and sets it on the view model's actions, then shows
 * a project-changed message.
 */
package app.phototaken.view;

import app.common.viewmodel.EventWrapper;
import app.model.project.Project;
import app.phototaken.viewmodel.PhotoTakenViewModel;

import com.shared.android.common.util.CameraUtils;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.view.phototaken.view.PhotoTakenFragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SelectProjectObserver<T> implements Observer<T> {
    public final PhotoTakenFragment fragment;

    public SelectProjectObserver(PhotoTakenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T value) {
        // Each emitted value is cast to Project, and a null value fails the check below before
        // anything is posted.
        Project it = (Project) value;
        MutableLiveData actions = fragment.getViewModel().getActions();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        PhotoTakenViewModel.PhotoTakenAction.SelectProjectAction action = new PhotoTakenViewModel.PhotoTakenAction.SelectProjectAction(it);
        actions.setValue(new EventWrapper<>(action));
        CameraUtils.showMessage(fragment, R.string.project_has_changed);
    }
}
