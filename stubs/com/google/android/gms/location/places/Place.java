/*
 * Stand-in for the Places API's Place (the place picker is not served in play-services-location
 * 16.0.0 or anywhere else here): a picked place's name and position.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * A class with a constructor here; in the Places API, Place is an interface.
 */
public class Place {
    private final CharSequence name;
    private final LatLng latLng;

    public Place(CharSequence name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public CharSequence getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
