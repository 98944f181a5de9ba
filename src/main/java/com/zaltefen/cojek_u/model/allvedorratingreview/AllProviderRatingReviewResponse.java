/*
 * Wraps the vendor rating answer: status as text, and the object Gson builds from the data key
 * into AllProviderReviewData. An absent key leaves it null.
 */
package com.zaltefen.cojek_u.model.allvedorratingreview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /get_vendor_rating_list: the vendor's rating summary in data.
 */
public class AllProviderRatingReviewResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private AllProviderReviewData data;

    public String getStatus() {
        return status;
    }

    public AllProviderReviewData getData() {
        return data;
    }
}
