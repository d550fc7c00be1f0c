/*
 * Stand-in for Google Maps' CameraUpdate (no support-library build of Google Maps is served):
 * the point the camera is to centre on.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
