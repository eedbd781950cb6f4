package app.location;

import b.h.a.b.d.m.i_2;
import b.h.a.b.n.f_2;

import app.common.viewmodel.EventWrapper;

import com.cydevex.obobApp.view.common.location.LocationViewModel;

import k.p.c.h_2;

/**
 * Posts Failed only for i_2 errors and only while ready. Every failure then clears ready, so later
 * failures post nothing until ready is set again.
 */
public final class LocationFailureListener implements f_2
{
    public final LocationViewModel viewModel;

    @Override
    public final void b(final Exception ex) {
        if (ex != null) {
            if (ex instanceof i_2) {
                final LocationViewModel viewModel = this.viewModel;
                if (viewModel.ready) {
                    viewModel.addressResults.l(new EventWrapper<>(new LocationViewModel.AddressResult.Failed((i_2)ex)));
                }
            }
            this.viewModel.ready = false;
            return;
        }
        h_2.f("it");
        throw null;
    }

    public LocationFailureListener(final LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
