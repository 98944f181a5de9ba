/*
 * Wraps the booking history answer: status as text, and the bookings as an ArrayList that Gson
 * builds from the data array. If data is absent, getData returns null rather than an empty list.
 */
package com.zaltefen.cojek_u.model.UserHistoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /getBookingHistory: the user's bookings in data.
 */
public class UserHistoryResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ArrayList<UserHistoryData> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<UserHistoryData> getData() {
        return data;
    }
}
