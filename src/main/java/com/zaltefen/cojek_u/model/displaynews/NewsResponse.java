/*
 * Wraps the vendor news answer: status as text, and the items as a List built from the data array.
 * A missing data key gives null.
 */
package com.zaltefen.cojek_u.model.displaynews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /get_vendor_news: the news items in data.
 */
public class NewsResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<NewsData> data;

    public String getStatus() {
        return status;
    }

    public List<NewsData> getData() {
        return data;
    }
}
