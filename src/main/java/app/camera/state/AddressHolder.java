/*
 * Holds a chosen Address together with a bindable visibility value that starts as View.GONE.
 */
package app.camera.state;

import android.location.Address;
import android.view.View;

import androidx.databinding.ObservableInt;

public final class AddressHolder {
    public final ObservableInt addressVisibility = new ObservableInt(View.GONE);
    public Address address;

    public AddressHolder() {
    }

}
