package com.cydevex.obobApp.view.common.location

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.UiEvent
import app.location.LocationFailureListener
import app.location.LocationStartListener
import app.location.ReverseGeocoder
import app.model.fetch
import app.ui.navbar.coroutines.ExceptionHandlers
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * ViewModel class encapsulating interactions with the FusedLocationProviderClient: check the
 * location settings when resumed and stop listening for location updates when paused.
 * Additionally, this model performs reverse geocoding on the received Location objects, or when
 * a LatLng object is manually provided, to encapsulate the address-retrieving functionality
 * within the ViewModel. Both live data streams (AddressResult and LocationEvent) contain UI
 * events that are meant to be handled only once.
 */
class LocationViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {

    sealed class AddressResult : UiEvent {
        class Found(val location: Address) : AddressResult()
        class Failed(val exception: ResolvableApiException) : AddressResult()
    }

    sealed class LocationEvent {
        object Idle : LocationEvent()
        class Coordinates(val latLng: LatLng) : LocationEvent()
    }

    val locationEvents = MutableLiveData<EventWrapper<LocationEvent>>()
    @JvmField
    val addressResults = MutableLiveData<EventWrapper<UiEvent>>()

    @JvmField
    val fusedClient = LocationServices.getFusedLocationProviderClient(application)

    private val settingsClient = LocationServices.getSettingsClient(application)

    private val geocoder: Geocoder = Geocoder(application)

    private var listening = true

    private var lastResult: LocationResult? = null

    /**
     * Receives location updates from fusedClient, keeps the last result and, while listening,
     * reverse geocodes each of its locations.
     */
    @JvmField
    val locationCallback = object : LocationCallback() {
        // The result is kept even when not listening, so a later Idle event can still geocode its
        // last location.
        override fun onLocationResult(result: LocationResult) {
            lastResult = result
            if (listening == false)
                return

            viewModelScope.launch(ExceptionHandlers.exceptionHandler) {
                // Locations are geocoded one after another, each on the IO dispatcher. Addresses
                // are published only after all succeed. One failure goes to the exception handler,
                // and then none from this result are published.
                val addresses = result.locations.map { location ->
                    fetch(ReverseGeocoder(geocoder, location, null))
                }
                // Each address is set as its own event, in the order of result.locations.
                addresses.forEach { address ->
                    addressResults.value = EventWrapper(AddressResult.Found(address))
                }
            }
        }

    }

    @JvmField
    var ready = true

    private val stateObserver = object : Observer<EventWrapper<LocationEvent>> {
        override fun onChanged(t: EventWrapper<LocationEvent>) {
            // An already handled event yields null, which matches no branch, so it is ignored.
            val event = t.getContentIfNotHandled()
            when (event) {
                is LocationEvent.Coordinates -> event.latLng.let { latLng ->

                    /** Construct location object out of known LatLng */
                    val location = Location("").apply {
                        latitude = latLng.latitude
                        longitude = latLng.longitude
                    }

                    reverseGeocode(location)
                }

                // Uses the newest location of the last stored result. Does nothing if no result
                // has arrived yet.
                LocationEvent.Idle -> {
                    lastResult?.locations?.lastOrNull()?.let { location ->
                        reverseGeocode(location)
                    }
                }
            }
        }
    }

    /** Reverse geocodes the given location and publishes the found address */
    private fun reverseGeocode(location: Location) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The value is
        // set back on the scope's main dispatcher.
        viewModelScope.launch(ExceptionHandlers.exceptionHandler) {
            val address = fetch(ReverseGeocoder(geocoder, location, null))
            addressResults.value = EventWrapper(AddressResult.Found(address))
        }
    }

    /**
     * Checks the location settings and starts observing location events on Lifecycle.Event#ON_RESUME
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startListenLocation() {
        val locationRequest = LocationRequest()
        locationRequest.apply {
            // Updates are requested every 10 minutes, but may arrive as often as every 5 minutes.
            interval = TimeUnit.MINUTES.toMillis(10)
            fastestInterval = TimeUnit.MINUTES.toMillis(5)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val locationSettingRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        // The settings check is asynchronous. The outcome is handed to the listeners, which
        // receive this ViewModel.
        val task = settingsClient.checkLocationSettings(locationSettingRequest)
        task.addOnFailureListener(LocationFailureListener(this))
        task.addOnSuccessListener(LocationStartListener(this, locationRequest))

        // observeForever ignores lifecycles, so only removeObserver in stopListenLocation detaches
        // it.
        locationEvents.observeForever(stateObserver)
    }

    /**
     * Stops listening for location updates on Lifecycle.Event#ON_PAUSE
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopListenLocation() {
        fusedClient.removeLocationUpdates(locationCallback)
        locationEvents.removeObserver(stateObserver)
    }
}
