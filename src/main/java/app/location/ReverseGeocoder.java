/*
 * Looks up a street address for one Location as the body of a coroutine. create binds a fresh
 * instance to a completion and scope, invoke runs that instance at once, and invokeSuspend asks
 * the Geocoder for at most one match. The result is always a non-null Address that carries the
 * location's own latitude and longitude. invokeSuspend has no suspension point, so the Geocoder
 * call runs synchronously on whichever thread resumes it.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.cydevex.obobApp.view.common.location.LocationViewModel$getLocation$2", f = "LocationViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReverseGeocoder extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Address>, Object>
{
    // Set by create from its argument but not read by invokeSuspend.
    public CoroutineScope scope;
    public final Geocoder geocoder;
    public final Location location;

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(final Object scope, final kotlin.coroutines.Continuation<?> completion) {
        if (completion != null) {
            // A new instance is built each time, so every run gets its own continuation while
            // sharing geocoder and location. A null completion throws below instead.
            final ReverseGeocoder reverseGeocoder = new ReverseGeocoder(this.geocoder, this.location, completion);
            reverseGeocoder.scope = (CoroutineScope)scope;
            return (kotlin.coroutines.Continuation<Unit>)(kotlin.coroutines.Continuation)reverseGeocoder;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe("completion");
        throw null;
    }

    @Override
    public final Object invoke(final CoroutineScope scope, final kotlin.coroutines.Continuation<? super Address> completion) {
        // Creates and then runs the body right away, so the Address comes back directly as the
        // return value.
        return ((ReverseGeocoder) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Falls back to an address holding the raw coordinates when lookup fails.
    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows if the value passed in carries a failure.
        ResultKt.throwOnFailure(result);
        Address address = null;
        try {
            // maxResults is 1, so the list holds at most one match.
            final List<Address> addresses = this.geocoder.getFromLocation(this.location.getLatitude(), this.location.getLongitude(), 1);
            // A null list throws here, and the catch below turns that into the fallback address.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addresses, "geoCoder.getFromLocation\u2026e, location.longitude, 1)");
            final Address found = CollectionsKt.firstOrNull(addresses);
            if (found != null) {
                // The match's coordinates are overwritten with the exact queried ones, so callers
                // always get the input position back.
                found.setLatitude(this.location.getLatitude());
                found.setLongitude(this.location.getLongitude());
                address = found;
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

    public ReverseGeocoder(final Geocoder geocoder, final Location location, final kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the two parameters of invoke, the scope and the continuation.
        super(2, completion);
        this.geocoder = geocoder;
        this.location = location;
    }
}
