package com.zaltefen.cojek_u.custom.googledirection.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One leg of a route, made of steps that each carry an encoded polyline.
 */
public class Leg {

    @SerializedName("steps")
    private List<Step> stepList;

    /**
     * The points of every step's polyline, in order.
     */
    public ArrayList<LatLng> getDirectionPoint() {
        ArrayList<LatLng> points = new ArrayList<>();
        if (stepList != null) {
            for (Step step : stepList) {
                if (step.polyline != null && step.polyline.points != null) {
                    points.addAll(decodePolyline(step.polyline.points));
                }
            }
        }
        return points;
    }

    /**
     * Decodes Google's encoded polyline format: per point, the latitude and longitude deltas in
     * 1e-5 degrees, each zigzag-encoded in 5-bit chunks offset by 63.
     */
    static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int i = 0; i < 2; i++) {
                int result = 0;
                int shift = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                value[i] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }

    static class Step {
        @SerializedName("polyline")
        Polyline polyline;
    }

    static class Polyline {
        @SerializedName("points")
        String points;
    }
}
