/*
 * Holds one past booking exactly as Gson reads it from the history answer. Every field is a String
 * filled from the key in its @SerializedName, so ids, dates, statuses and money values keep the
 * server's text form, and a missing key gives null. Serializable lets the whole record travel as
 * one Intent extra. That works because every field is a String. Any field added later must also be
 * Serializable, or putting the object into an Intent fails at runtime. There are no setters, so a
 * record stays as built.
 */
package com.zaltefen.cojek_u.model.UserHistoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One past booking. Serializable: the history list hands it to the detail screen in an Intent.
 */
public class UserHistoryData implements Serializable {
    /**
     * The id stays a String even when the server sends digits. Compare it with equals, not ==.
     */
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("booking_date")
    @Expose
    private String bookingDate;
    @SerializedName("booking_time")
    @Expose
    private String bookingTime;
    /**
     * booking_status and booking_status_tr are mapped to two separate fields. Nothing here ties
     * them together, so either can be null on its own.
     */
    @SerializedName("booking_status")
    @Expose
    private String bookingStatus;
    @SerializedName("booking_status_tr")
    @Expose
    private String booking_status_tr;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    @SerializedName("vendor_phone")
    @Expose
    private String vendor_phone;
    @SerializedName("vendor_address")
    @Expose
    private String vendor_address;
    @SerializedName("vendor_photo")
    @Expose
    private String vendor_photo;
    @SerializedName("vendor_status")
    @Expose
    private String vendor_status;
    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("sub_service_tr")
    @Expose
    private String sub_service_tr;
    @SerializedName("sub_cat_id")
    @Expose
    private String sub_cat_id;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * The money fields from here down to service_charge are all Strings and must be parsed before
     * any arithmetic. For example, Double.parseDouble("12.50") gives 12.5, while a null field
     * makes that call throw NullPointerException.
     */
    @SerializedName("payment_amount")
    @Expose
    private String paymentAmount;
    @SerializedName("price_per_hour")
    @Expose
    private String price_per_hour;
    @SerializedName("paypal_amount")
    @Expose
    private String paypal_amount;
    @SerializedName("additional_amount")
    @Expose
    private String additional_amount;
    @SerializedName("additional_amount_status")
    @Expose
    private String additional_amount_status;
    /**
     * reach_at and going_at keep the server's text and are never converted here, so any time
     * formatting happens in the reader.
     */
    @SerializedName("reach_at")
    @Expose
    private String reach_at;
    @SerializedName("going_at")
    @Expose
    private String going_at;
    @SerializedName("total_pay")
    @Expose
    private String total_pay;
    @SerializedName("admin_fee")
    @Expose
    private String admin_fee;
    @SerializedName("provider_fee")
    @Expose
    private String provider_fee;
    @SerializedName("service_charge")
    @Expose
    private String service_charge;

    /**
     * The getters return the stored references directly. They compute nothing and return null for
     * any key absent from the JSON.
     */
    public String getBookingId() {
        return bookingId;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getBooking_status_tr() {
        return booking_status_tr;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendor_phone() {
        return vendor_phone;
    }

    public String getVendor_address() {
        return vendor_address;
    }

    public String getVendor_photo() {
        return vendor_photo;
    }

    public String getVendor_status() {
        return vendor_status;
    }

    public String getService() {
        return service;
    }

    public String getSub_service_tr() {
        return sub_service_tr;
    }

    public String getSub_cat_id() {
        return sub_cat_id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPrice_per_hour() {
        return price_per_hour;
    }

    public String getPaypal_amount() {
        return paypal_amount;
    }

    public String getAdditional_amount() {
        return additional_amount;
    }

    public String getAdditional_amount_status() {
        return additional_amount_status;
    }

    public String getReach_at() {
        return reach_at;
    }

    public String getGoing_at() {
        return going_at;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public String getAdmin_fee() {
        return admin_fee;
    }

    public String getProvider_fee() {
        return provider_fee;
    }

    public String getService_charge() {
        return service_charge;
    }
}
