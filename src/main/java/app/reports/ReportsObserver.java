/*
 * Handles each toolbar event for ReportsViewModel. A Close event starts SaveReportCoroutine in the
 * view model's scope with the shared exception handler. Every other event is wrapped in
 * EventWrapper and posted to the events mediator.
 */
package app.reports;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.ToolbarEvents;



import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ReportsObserver implements Observer {

    private final MediatorLiveData events;
    private final ReportsViewModel viewModel;

    @Override
    public void onChanged(Object value) {

        UiEvent it = (UiEvent) value;
        // Close never reaches the events stream; the save runs in viewModelScope, which cancels it
        // when the view model is cleared.
        if (it instanceof ToolbarEvents.ToolbarEvent.Close) {
            // launch the report's creation in the view model's coroutine scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new SaveReportCoroutine(this.viewModel));
        } else {


            // A null value throws here, so only non-null events are posted; postValue hands the
            // value to the main thread and keeps only the latest of several quick posts.
            Intrinsics.checkNotNullExpressionValue(it, "it");
            this.events.postValue(new EventWrapper<>(it));
        }
    }

    public ReportsObserver(MediatorLiveData events, ReportsViewModel viewModel) {

        this.events = events;
        this.viewModel = viewModel;
    }
}
