package app.selectgroup.observer;

import com.cydevex.obobApp.view.selectgroup.view.SelectGroupFragment;

import f.s.y;

import k.p.c.h_2;

public final class SelectGroupObserver<T> implements y {

    private final SelectGroupFragment fragment;

    @Override
    public void onChanged(Object value) {
        h_2.b(value, "it");

        // Only true triggers a refresh; false does nothing.
        if ((Boolean) value) {

            SelectGroupFragment.viewModelOf(this.fragment).refresh();
        }
    }

    public SelectGroupObserver(SelectGroupFragment fragment) {

        this.fragment = fragment;
    }
}
