/*
 * Stand-in for Google Maps' LatLng (no support-library build of Google Maps is served):
 * a latitude/longitude pair, with only what the app uses.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Stored as given; Google Maps clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** "lat/lng: (latitude,longitude)"; AddListingActivity takes the text inside the parentheses. */
    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
