package app.location;

import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.location.LocationRequest;
import com.cydevex.obobApp.view.common.location.LocationViewModel;

/**
 * On success, passes request, the view model's locationCallback and the current thread's Looper to
 * fusedClient.requestLocationUpdates. myLooper is null on a thread without a looper.
 */
public final class LocationStartListener implements OnSuccessListener
{
    public final LocationViewModel viewModel;
    public final LocationRequest request;

    @Override
    public void onSuccess(final Object result) {
        // A success value that is not a LocationSettingsResponse throws here. The cast value is
        // otherwise unused.
        final LocationSettingsResponse response = (LocationSettingsResponse)result;
        viewModel.fusedClient.requestLocationUpdates(this.request, viewModel.locationCallback, Looper.myLooper());
    }

    public LocationStartListener(final LocationViewModel viewModel, final LocationRequest request) {
        this.viewModel = viewModel;
        this.request = request;
    }
}
