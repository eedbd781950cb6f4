package app.location;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import app.common.viewmodel.EventWrapper;

import com.cydevex.obobApp.view.common.location.LocationViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts Failed only for ResolvableApiException errors and only while ready. Every failure then
 * clears ready, so later failures post nothing until ready is set again.
 */
public final class LocationFailureListener implements OnFailureListener
{
    public final LocationViewModel viewModel;

    @Override
    public final void onFailure(final Exception ex) {
        if (ex != null) {
            if (ex instanceof ResolvableApiException) {
                if (viewModel.ready) {
                    viewModel.addressResults.setValue(new EventWrapper<>(new LocationViewModel.AddressResult.Failed((ResolvableApiException)ex)));
                }
            }
            this.viewModel.ready = false;
            return;
        }
        Intrinsics.throwNpe("it");
        throw null;
    }

    public LocationFailureListener(final LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
