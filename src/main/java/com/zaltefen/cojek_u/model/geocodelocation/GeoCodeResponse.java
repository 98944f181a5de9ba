/*
 * Reads a geocoding answer into nested classes: the results list, then each result's geometry,
 * then its location point. The nested classes are static, so Gson can create them without an outer
 * instance. A reader walks getResults().get(0).getGeometry().getLocation(), after checking that
 * the list is not null or empty.
 */
package com.zaltefen.cojek_u.model.geocodelocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Geocoding answer: the status and the results, of which the point (geometry.location) is used.
 */
public class GeoCodeResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<Result> results;

    public String getStatus() {
        return status;
    }

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        @SerializedName("geometry")
        @Expose
        private Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        @SerializedName("location")
        @Expose
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    /**
     * lat and lng are primitive doubles, so a missing key reads as 0.0, not null. For the location
     * {"lat":1.5,"lng":2.5}, getLat returns 1.5.
     */
    public static class Location {
        @SerializedName("lat")
        @Expose
        private double lat;
        @SerializedName("lng")
        @Expose
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
