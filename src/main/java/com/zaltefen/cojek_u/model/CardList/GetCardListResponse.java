/*
 * Gson reads status, message and the data list of saved cards; data is null rather than empty when
 * its key is missing, so check it before iterating.
 */
package com.zaltefen.cojek_u.model.CardList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /get_card_list: the user's saved cards in data.
 */
public class GetCardListResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<Datum> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Datum> getData() {
        return data;
    }
}
