package com.zaltefen.cojek_u.model;

import java.util.List;

/**
 * Answer of /get_nearest_vendor and its filter variants: the vendors in data and, in max_price,
 * the highest hourly price as a whole-number string (the top of the price filter).
 */
public class ModelNearestVendor {
    private String status, max_price;
    private List<ModelNearestVendorData> data;

    public String getStatus() {
        return status;
    }

    public String getMax_price() {
        return max_price;
    }

    public List<ModelNearestVendorData> getData() {
        return data;
    }
}
