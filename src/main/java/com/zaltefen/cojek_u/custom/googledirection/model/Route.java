package com.zaltefen.cojek_u.custom.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route of a Direction: its bounding box and legs.
 */
public class Route {

    @SerializedName("bounds")
    private Bound bound;

    @SerializedName("legs")
    private List<Leg> legList;

    public Bound getBound() {
        return bound;
    }

    public List<Leg> getLegList() {
        return legList;
    }
}
