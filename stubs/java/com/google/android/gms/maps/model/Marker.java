// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): a marker kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
