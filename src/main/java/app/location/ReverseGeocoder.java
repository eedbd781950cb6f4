package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import b.h.a.c.u.z;

import d.a.y;

import java.util.List;
import java.util.Locale;

import k.l_2;
import k.m.g_2;
import k.n.j.a.e_2;
import k.n.j.a.h_2;
import k.p.b.p;

/**
 * Turns a Location into an Address and always returns a non-null one.
 */
@e_2(c = "com.cydevex.obobApp.view.common.location.LocationViewModel$getLocation$2", f = "LocationViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReverseGeocoder extends h_2 implements p<y, k.n.d_2<? super Address>, Object>
{
    public y scope;
    public final Geocoder geocoder;
    public final Location location;

    @Override
    public final k.n.d_2<l_2> create(final Object o, final k.n.d_2<?> completion) {
        if (completion != null) {
            final ReverseGeocoder reverseGeocoder = new ReverseGeocoder(this.geocoder, this.location, completion);
            reverseGeocoder.scope = (y)o;
            return (k.n.d_2<l_2>)(k.n.d_2)reverseGeocoder;
        }
        k.p.c.h_2.f("completion");
        throw null;
    }

    @Override
    public final Object b(final Object o, final Object o2) {
        return ((ReverseGeocoder)create(o, (k.n.d_2)o2)).invokeSuspend(l_2.a);
    }

    // Falls back to an address holding the raw coordinates when lookup fails.
    @Override
    public final Object invokeSuspend(final Object o) {
        z.n1(o);
        Address address = null;
        try {
            // Asks for at most one result. Any exception from the lookup, such as an IOException,
            // is swallowed and leads to the fallback.
            final List<Address> fromLocation = this.geocoder.getFromLocation(this.location.getLatitude(), this.location.getLongitude(), 1);
            k.p.c.h_2.b(fromLocation, "geoCoder.getFromLocation\u2026e, location.longitude, 1)");
            final Address address2 = g_2.c(fromLocation);
            if (address2 != null) {
                // Overwrites the result's coordinates with the input fix, so callers read the
                // original point and not the geocoded one.
                address2.setLatitude(this.location.getLatitude());
                address2.setLongitude(this.location.getLongitude());
                address = address2;
            }
        }
        catch (Exception ex) {}
        if (address == null) {
            (address = new Address(Locale.getDefault())).setAddressLine(0, this.location.getLatitude() + "," + this.location.getLongitude());
            address.setLatitude(this.location.getLatitude());
            address.setLongitude(this.location.getLongitude());
        }
        return address;
    }

    public ReverseGeocoder(final Geocoder geocoder, final Location location, final k.n.d_2 completion) {
        super(2, completion);
        this.geocoder = geocoder;
        this.location = location;
    }
}
