// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): records where the camera was asked to go.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    /** Set for a bounds update (then target is null), with width/height 0 when the map's own size is meant. */
    public final LatLngBounds bounds;
    public final int width;
    public final int height;
    public final int padding;
    /** Set for a target/zoom update (then bounds is null). */
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLngBounds bounds, int width, int height, int padding, LatLng target, float zoom) {
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.target = target;
        this.zoom = zoom;
    }
}
