/*
 * Stand-in for the Places SDK's Place (com.google.android.libraries.places:places is not served
 * here, and its autocomplete is a Google service): a picked place's coordinates and address, the
 * two members the project form reads from it.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {

    public abstract LatLng getLatLng();

    public abstract String getAddress();
}
