/*
 * Maps status and the data object, which Gson parses into SingleVendorData. getSingleVendorData
 * returns null when the answer carries no data key.
 */
package com.zaltefen.cojek_u.model.vendordetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /get_vendor_info: the vendor in data.
 */
public class VendorDetailsResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private SingleVendorData singleVendorData;

    public String getStatus() {
        return status;
    }

    public SingleVendorData getSingleVendorData() {
        return singleVendorData;
    }
}
