package com.zaltefen.cojek_u.model.vendordetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One work photo of the vendor (an image URL).
 */
public class VendorCategoryDocument {
    @SerializedName("cat_doc")
    @Expose
    private String catDoc;

    public String getCatDoc() {
        return catDoc;
    }
}
