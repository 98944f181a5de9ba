/*
 * Holds the two corners Gson reads from a route's "bounds" object; each getter returns the parsed
 * Coordination, or null when that corner was absent from the JSON.
 */
package com.zaltefen.cojek_u.custom.googledirection.model;

import com.google.gson.annotations.SerializedName;

/**
 * Bounding box of a route.
 */
public class Bound {

    @SerializedName("southwest")
    private Coordination southwestCoordination;

    @SerializedName("northeast")
    private Coordination northeastCoordination;

    public Coordination getSouthwestCoordination() {
        return southwestCoordination;
    }

    public Coordination getNortheastCoordination() {
        return northeastCoordination;
    }
}
