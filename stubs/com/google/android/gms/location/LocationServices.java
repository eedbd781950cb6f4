/*
 * Stand-in for Google Play services location (com.google.android.gms:play-services-location needs
 * the Google Play services app, which these machines lack): the entry point to the location
 * clients. The fused provider hands on to Android's LocationManager; the tasks are play-services-
 * tasks' own.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
