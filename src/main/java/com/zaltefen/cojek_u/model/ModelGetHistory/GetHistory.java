/*
 * Gson reads status and the nested data object holding the pending and confirmed lists; data
 * itself is null when its key is absent, so check it first.
 */
package com.zaltefen.cojek_u.model.ModelGetHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /getBookingHistorys.
 */
public class GetHistory {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
