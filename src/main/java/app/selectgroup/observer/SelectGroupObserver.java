/*
 * Reloads the groups of a SelectGroupFragment's view model each time a true value is delivered; a
 * false value does nothing.
 */
package app.selectgroup.observer;

import com.cydevex.obobApp.view.selectgroup.view.SelectGroupFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SelectGroupObserver<T> implements Observer<Object> {

    private final SelectGroupFragment fragment;

    @Override
    public void onChanged(Object value) {
        // A null value throws here before the Boolean cast, and a non-Boolean value fails the cast
        // instead.
        Intrinsics.checkNotNullExpressionValue(value, "it");

        if ((Boolean) value) {

            SelectGroupFragment.viewModelOf(this.fragment).loadGroups();
        }
    }

    public SelectGroupObserver(SelectGroupFragment fragment) {

        this.fragment = fragment;
    }
}
