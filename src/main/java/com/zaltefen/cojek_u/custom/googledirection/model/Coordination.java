/*
 * Gson fills the raw lat and lng numbers, and getCoordination builds a new LatLng from them on
 * every call, giving 0,0 when both keys were absent.
 */
package com.zaltefen.cojek_u.custom.googledirection.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * A {lat, lng} point of the response.
 */
public class Coordination {

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    public LatLng getCoordination() {
        return new LatLng(latitude, longitude);
    }
}
