// Stand-in for the Google Maps (Play services) class of the same name, written for this project.
// It keeps the markers added and the camera position last animated to, for a run or test to read.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition cameraPosition;

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
    }

    /** For tests: the markers on the map, oldest first. */
    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The position the camera was last moved to, or null. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
