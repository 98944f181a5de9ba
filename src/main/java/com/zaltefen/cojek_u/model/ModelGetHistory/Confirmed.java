package com.zaltefen.cojek_u.model.ModelGetHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booking the vendor has accepted: the same row as a pending one, with the vendor's phone.
 */
public class Confirmed extends Pending {
    @SerializedName("vendor_phone")
    @Expose
    private String vendorPhone;

    public String getVendorPhone() {
        return vendorPhone;
    }
}
