package app.reports;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.ToolbarEvents;

import b.h.a.c.u.z;

import e.a.b.a.j_2;

import f.s.v;
import f.s.x;
import f.s.y;

import k.p.c.h_2;

public final class ReportsObserver implements y {

    private final v events;
    private final ReportsViewModel viewModel;

    @Override
    public void onChanged(Object value) {

        UiEvent it = (UiEvent) value;
        // Close is handled inside the view model and never forwarded to events; every other event
        // is wrapped in a fresh EventWrapper.
        if (it instanceof ToolbarEvents.ToolbarEvent.Close) {
            ReportsViewModel viewModel = this.viewModel;
            // launch the close handling in the view model's coroutine scope
            z.u0(j_2.D0(viewModel), ExceptionHandlers.handler, null, new CloseReportsCoroutine(viewModel, null), 2, null);
        } else {


            x target = this.events;
            h_2.b(it, "it");
            EventWrapper wrapper = new EventWrapper<>(it);
            target.k(wrapper);
        }
    }

    public ReportsObserver(v events, ReportsViewModel viewModel) {

        this.events = events;
        this.viewModel = viewModel;
    }
}
