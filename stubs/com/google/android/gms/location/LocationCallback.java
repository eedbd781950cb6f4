/*
 * Stand-in for Google Play services location (com.google.android.gms:play-services-location needs
 * the Google Play services app, which these machines lack): the receiver of location updates. The
 * fused provider hands on to Android's LocationManager; the tasks are play-services-tasks' own.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
