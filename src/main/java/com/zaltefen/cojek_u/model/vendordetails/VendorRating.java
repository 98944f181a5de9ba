package com.zaltefen.cojek_u.model.vendordetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The vendor's average rating as a decimal string.
 */
public class VendorRating {
    @SerializedName("rating")
    @Expose
    private String rating;

    public String getRating() {
        return rating;
    }
}
