// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): draws nothing, keeps what is added to it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private CameraUpdate cameraUpdate;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraUpdate = update;
    }

    public void animateCamera(CameraUpdate update) {
        cameraUpdate = update;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    /** The last update given to moveCamera or animateCamera, or null. */
    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }
}
