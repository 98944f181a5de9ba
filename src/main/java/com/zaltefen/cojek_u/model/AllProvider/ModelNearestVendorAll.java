/*
 * Gson reads the top level of the nearest-vendor answer: status, max_price kept as text that needs
 * parsing before numeric use, and data, the vendor list, which is null when absent.
 */
package com.zaltefen.cojek_u.model.AllProvider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /get_nearest_vendor read with every category of each vendor.
 */
public class ModelNearestVendorAll {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("max_price")
    @Expose
    private String maxPrice;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public List<Datum> getData() {
        return data;
    }
}
