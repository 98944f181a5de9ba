/*
 * Wraps the FAQ answer: status and message as text, and the questions as an ArrayList built from
 * the data array. A missing key gives null, not an empty list.
 */
package com.zaltefen.cojek_u.model.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /faq: the questions in data.
 */
public class FAQHistoryResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<FaqData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<FaqData> getData() {
        return data;
    }
}
