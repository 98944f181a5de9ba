/*
 * Gson splits the bookings into the pending and confirmed arrays; confirmed elements parse as
 * Confirmed, a Pending with vendor_phone added, and either list is null when its key is absent.
 */
package com.zaltefen.cojek_u.model.ModelGetHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's open bookings, split into pending and confirmed.
 */
public class Data {
    @SerializedName("pending")
    @Expose
    private List<Pending> pending;
    @SerializedName("confirmed")
    @Expose
    private List<Confirmed> confirmed;

    public List<Pending> getPending() {
        return pending;
    }

    public List<Confirmed> getConfirmed() {
        return confirmed;
    }
}
