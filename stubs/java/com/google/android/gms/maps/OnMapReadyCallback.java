// Stand-in for the Google Maps (Play services) interface of the same name, written for this project.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
