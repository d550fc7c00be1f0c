/*
 * Stand-in for Google Maps' SupportMapFragment (only an AndroidX build of Google Maps is served,
 * which a support-library FragmentActivity cannot host): a support-library Fragment with an empty
 * view whose map is ready at once.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls back before returning; Google Maps calls back later.
        callback.onMapReady(map);
    }
}
