/*
 * Carries the data object of the vendor-info answer: Gson fills each field from the JSON key in
 * its @SerializedName, and the getters hand the values back unchanged. The money fields stay
 * strings, so a caller must parse them before any arithmetic, and a missing key leaves its field
 * null rather than zero. The nested objects become VendorRating, Category, SubCategory and
 * VendorCategoryDocument. The getters return the held list references, so a change a caller makes
 * to a list shows in this object.
 */
package com.zaltefen.cojek_u.model.vendordetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaltefen.cojek_u.model.AllProvider.Category;
import com.zaltefen.cojek_u.model.AllProvider.SubCategory;

import java.util.List;

/**
 * One vendor's booking details: status, prices (decimal strings), rating, categories and photos.
 */
public class SingleVendorData {
    @SerializedName("vendor_status")
    @Expose
    private String vendor_status;
    @SerializedName("converted_amount")
    @Expose
    private String converted_amount;
    @SerializedName("total_pay")
    @Expose
    private String total_pay;
    @SerializedName("admin_fee")
    @Expose
    private String admin_fee;
    @SerializedName("provider_fee")
    @Expose
    private String provider_fee;
    @SerializedName("service_charge")
    @Expose
    private String service_charge;
    @SerializedName("paypal_amount")
    @Expose
    private String paypal_amount;
    /**
     * Gson matches the key in the annotation, other_services, not the Java name, so renaming the
     * field leaves parsing unchanged while editing the annotation breaks it.
     */
    @SerializedName("other_services")
    @Expose
    private String otherServices;
    /**
     * The rating is an object holding its own rating string, so the average is
     * getRating().getRating(), and either step can be null.
     */
    @SerializedName("rating")
    @Expose
    private VendorRating rating;
    @SerializedName("category")
    @Expose
    private List<Category> category;
    @SerializedName("sub_category")
    @Expose
    private List<SubCategory> subCategory;
    @SerializedName("vendor_category_document")
    @Expose
    private List<VendorCategoryDocument> vendorCategoryDocument;

    public String getVendor_status() {
        return vendor_status;
    }

    public String getConverted_amount() {
        return converted_amount;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public String getAdmin_fee() {
        return admin_fee;
    }

    public String getProvider_fee() {
        return provider_fee;
    }

    public String getService_charge() {
        return service_charge;
    }

    public String getPaypal_amount() {
        return paypal_amount;
    }

    public String getOtherServices() {
        return otherServices;
    }

    public VendorRating getRating() {
        return rating;
    }

    public List<Category> getCategory() {
        return category;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

    public List<VendorCategoryDocument> getVendorCategoryDocument() {
        return vendorCategoryDocument;
    }
}
