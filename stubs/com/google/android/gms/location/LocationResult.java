/*
 * Stand-in for Google Play services location (com.google.android.gms:play-services-location needs
 * the Google Play services app, which these machines lack): the locations of one update. The fused
 * provider hands on to Android's LocationManager; the tasks are play-services-tasks' own.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
