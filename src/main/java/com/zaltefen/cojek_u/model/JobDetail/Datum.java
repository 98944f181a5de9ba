/*
 * Gson fills one booking's text fields and its logs list from an element of the job-detail data
 * array; dates, times, coordinates and the started flag are kept as the server sends them, so
 * callers parse them before use. Any key absent from the JSON leaves its field null, logs
 * included.
 */
package com.zaltefen.cojek_u.model.JobDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details of one booking, with its timeline in logs.
 */
public class Datum {
    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("booking_date")
    @Expose
    private String bookingDate;
    @SerializedName("booking_time")
    @Expose
    private String bookingTime;
    @SerializedName("booking_time_slot")
    @Expose
    private String bookingTimeSlot;
    /**
     * Two separate status strings; nothing here derives one from the other.
     */
    @SerializedName("booking_status")
    @Expose
    private String bookingStatus;
    @SerializedName("vendor_address")
    @Expose
    private String vendorAddress;
    @SerializedName("vendor_status")
    @Expose
    private String vendorStatus;
    /**
     * Coordinates are text; Double.parseDouble must turn both into numbers before building a map
     * point, and it throws if either is null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * is_started is a string rather than a boolean, so a check must compare its exact text.
     */
    @SerializedName("is_started")
    @Expose
    private String isStarted;
    /**
     * going_at, reach_at, track_start_time and start_time are separate timestamps kept as unparsed
     * text in whatever format the server sends.
     */
    @SerializedName("going_at")
    @Expose
    private String going_at;
    @SerializedName("reach_at")
    @Expose
    private String reach_at;
    @SerializedName("track_start_time")
    @Expose
    private String trackStartTime;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    /**
     * Timeline entries keep the order of the JSON array; the list is null rather than empty when
     * logs is absent.
     */
    @SerializedName("logs")
    @Expose
    private List<JobLog> logs;

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getBookingTimeSlot() {
        return bookingTimeSlot;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public String getVendorStatus() {
        return vendorStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getIsStarted() {
        return isStarted;
    }

    public String getGoing_at() {
        return going_at;
    }

    public String getReach_at() {
        return reach_at;
    }

    public String getTrackStartTime() {
        return trackStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<JobLog> getLogs() {
        return logs;
    }
}
