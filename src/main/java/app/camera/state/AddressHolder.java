package app.camera.state;

import android.location.Address;

import androidx.databinding.ObservableInt;

/**
 * address stays null until a caller assigns it.
 */
public final class AddressHolder {
    public final ObservableInt history = new ObservableInt(8);
    public Address address;

    public AddressHolder() {
    }

}
