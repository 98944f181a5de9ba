package com.zaltefen.cojek_u.model;

import java.util.List;

/**
 * Answer of /get_nearest_vendor_filter read into the flat dashboard vendor entries.
 */
public class ModelNearestVendorDashBoard {
    private String status, message;
    private List<ModelNearestVendorDataDashboard> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ModelNearestVendorDataDashboard> getData() {
        return data;
    }
}
