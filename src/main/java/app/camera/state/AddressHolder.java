package app.camera.state;

import android.location.Address;

import f.n.l_2;

/**
 * address stays null until a caller assigns it.
 */
public final class AddressHolder {
    public final l_2 history = new l_2(8);
    public Address address;

    public AddressHolder() {
    }

}
