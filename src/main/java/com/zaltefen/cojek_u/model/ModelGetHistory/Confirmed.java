package com.zaltefen.cojek_u.model.ModelGetHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booking the vendor has accepted.
 */
public class Confirmed {
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("booking_date")
    @Expose
    private String bookingDate;
    @SerializedName("booking_time")
    @Expose
    private String bookingTime;
    @SerializedName("booking_status_tr")
    @Expose
    private String booking_status_tr;
    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("sub_service_tr")
    @Expose
    private String sub_service_tr;
    @SerializedName("vendor_phone")
    @Expose
    private String vendorPhone;

    public String getBookingId() {
        return bookingId;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getBooking_status_tr() {
        return booking_status_tr;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getService() {
        return service;
    }

    public String getSub_service_tr() {
        return sub_service_tr;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }
}
