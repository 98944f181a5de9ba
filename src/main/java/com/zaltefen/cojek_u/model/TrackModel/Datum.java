/*
 * Holds one vendor position from the tracking answer. Both coordinates arrive as text, so a reader
 * must parse them, for example "12.5" with Double.parseDouble, and must check for null first.
 */
package com.zaltefen.cojek_u.model.TrackModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The vendor's current position.
 */
public class Datum {
    @SerializedName("current_latitude")
    @Expose
    private String currentLatitude;
    @SerializedName("current_longitude")
    @Expose
    private String currentLongitude;

    public String getCurrentLatitude() {
        return currentLatitude;
    }

    public String getCurrentLongitude() {
        return currentLongitude;
    }
}
