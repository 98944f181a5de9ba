/*
 * Gson reads status, message and data; the booking sits in the list's first element, so data must
 * be checked for null and emptiness before reading index zero.
 */
package com.zaltefen.cojek_u.model.JobDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /job_details: the booking in data[0].
 */
public class GetJobDetailResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }
}
