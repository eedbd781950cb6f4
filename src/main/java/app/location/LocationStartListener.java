package app.location;

import android.os.Looper;

import b.h.a.b.i.e_2;
import b.h.a.b.n.g_2;

import com.google.android.gms.location.LocationRequest;
import com.cydevex.obobApp.view.common.location.LocationViewModel;

/**
 * On success, passes request, the view model's locationCallback and the current thread's Looper to
 * fusedClient.f. myLooper is null on a thread without a looper.
 */
public final class LocationStartListener<TResult> implements g_2
{
    public final LocationViewModel viewModel;
    public final LocationRequest request;

    @Override
    public void a(final Object o) {
        // A success value that is not an e_2 throws here. The cast value is otherwise unused.
        final e_2 response = (e_2)o;
        final LocationViewModel viewModel = this.viewModel;
        viewModel.fusedClient.f(this.request, viewModel.locationCallback, Looper.myLooper());
    }

    public LocationStartListener(final LocationViewModel viewModel, final LocationRequest request) {
        this.viewModel = viewModel;
        this.request = request;
    }
}
