/*
 * Gson fills status and data from the JSON keys named in @SerializedName. A key absent from the
 * answer leaves its field null, so getData can return null rather than an empty list.
 */
package com.zaltefen.cojek_u.model.ratingreviewhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /getListForRating: the bookings in data.
 */
public class RatingReviewHistoryResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ArrayList<RatingReviewData> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<RatingReviewData> getData() {
        return data;
    }
}
