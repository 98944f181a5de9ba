/*
 * Gson fills status and routes from the top-level JSON; isOK compares status exactly with "OK", so
 * a null or any other status string gives false, and routeList is null when absent.
 */
package com.zaltefen.cojek_u.custom.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Directions API response: its status and routes.
 */
public class Direction {

    @SerializedName("status")
    private String status;

    @SerializedName("routes")
    private List<Route> routeList;

    public String getStatus() {
        return status;
    }

    public boolean isOK() {
        return "OK".equals(status);
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
