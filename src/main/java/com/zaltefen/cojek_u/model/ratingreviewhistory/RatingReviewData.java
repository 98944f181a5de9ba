/*
 * Holds one finished booking to rate, together with the vendor's card data, as Gson reads it.
 * Every field but isRated is a String filled from its JSON key, so amounts, ratings, distance and
 * coordinates need parsing before use. A missing key gives null. There are no setters.
 */
package com.zaltefen.cojek_u.model.ratingreviewhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One finished booking to rate; is_rated is 1 once the user has rated it, b_rating that rating.
 */
public class RatingReviewData {
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("payment_amount")
    @Expose
    private String paymentAmount;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * isRated is a boxed Integer, so a missing key gives null. getIsRated() == 1 unboxes and
     * throws on null, while Integer.valueOf(1).equals(getIsRated()) simply returns false.
     */
    @SerializedName("is_rated")
    @Expose
    private Integer isRated;
    @SerializedName("vendor_photo")
    @Expose
    private String vendorPhoto;
    /**
     * b_rating is text, for example "4.0" parses to 4.0f. It is a separate field from
     * average_rating.
     */
    @SerializedName("b_rating")
    @Expose
    private String bRating;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("price_per_hour")
    @Expose
    private String pricePerHour;
    @SerializedName("address_line_1")
    @Expose
    private String addressLine1;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("other_services")
    @Expose
    private String otherServices;
    @SerializedName("average_rating")
    @Expose
    private String averageRating;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("vendor_onoff")
    @Expose
    private String vendorOnoff;

    public String getBookingId() {
        return bookingId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Returns the boxed value, which must be null-checked before unboxing.
     */
    public Integer getIsRated() {
        return isRated;
    }

    public String getVendorPhoto() {
        return vendorPhoto;
    }

    /**
     * The getter is named getBRating while the field is bRating. Gson reads the field directly, so
     * the JSON mapping does not depend on the getter name.
     */
    public String getBRating() {
        return bRating;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDistance() {
        return distance;
    }

    public String getPricePerHour() {
        return pricePerHour;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getSummary() {
        return summary;
    }

    public String getOtherServices() {
        return otherServices;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getVendorOnoff() {
        return vendorOnoff;
    }
}
