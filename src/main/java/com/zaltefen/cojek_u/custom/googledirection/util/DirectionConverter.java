package com.zaltefen.cojek_u.custom.googledirection.util;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

/**
 * Turns route points into a line for the map.
 */
public class DirectionConverter {

    /**
     * A line through the points, width in pixels, color as ARGB.
     */
    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> locationList, int width, int color) {
        return new PolylineOptions()
                .width(width)
                .color(color)
                .addAll(locationList);
    }
}
