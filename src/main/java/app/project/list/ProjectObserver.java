package app.project.list;

import app.common.viewmodel.UiEvent;

import f.s.v;
import f.s.y;

public final class ProjectObserver implements y {

    private final v liveData;

    @Override
    public void onChanged(Object newValue) {

        // A source value that is not a UiEvent throws ClassCastException here.
        UiEvent value = (UiEvent) newValue;
        this.liveData.l(value);
    }

    public ProjectObserver(v liveData) {

        this.liveData = liveData;
    }
}
