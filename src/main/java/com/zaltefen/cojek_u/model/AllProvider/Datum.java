/*
 * Gson fills one vendor row with text fields for identity, contact, location, price, rating and
 * status, plus two nested lists: categories read into Category objects and sub_category read into
 * SubCategory objects, which point back to a category through categoryId. Every field carries
 * @Expose, so parsing gives the same result whether or not the Gson instance excludes unexposed
 * fields.
 */
package com.zaltefen.cojek_u.model.AllProvider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One vendor of the all-categories listing. The vendor's categories come under "categories":
 * the same answer carries "category" as a single name for ModelNearestVendorData.
 */
public class Datum {
    /**
     * id and vendor_id are two separate keys; both are kept as sent and are null when absent.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("vendor_photo")
    @Expose
    private String vendorPhoto;
    /**
     * distance is text as sent, so it must be parsed before comparing or sorting, and a missing
     * key leaves it null.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * Also text; Double.parseDouble throws on a null or non-numeric value, so check it before
     * arithmetic.
     */
    @SerializedName("price_per_hour")
    @Expose
    private String pricePerHour;
    /**
     * This latitude/longitude pair and the current_ pair below are separate keys; all four are
     * text and must be parsed, e.g. with Double.parseDouble, before building a LatLng.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("current_latitude")
    @Expose
    private String currentLatitude;
    @SerializedName("current_longitude")
    @Expose
    private String currentLongitude;
    @SerializedName("address_line_1")
    @Expose
    private String addressLine1;
    /**
     * These single category_id and sub_category_id strings are read independently of the category
     * and sub-category lists below.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("sub_category_id")
    @Expose
    private String subCategoryId;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("work_experience")
    @Expose
    private String workExperience;
    /**
     * rating is text; parse it before numeric use, e.g. "4.5" parses to 4.5.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * Each status comes twice: the plain key and its _tr key are stored as separate strings, each
     * null if absent.
     */
    @SerializedName("vendor_onoff")
    @Expose
    private String vendorOnoff;
    @SerializedName("vendor_onoff_tr")
    @Expose
    private String vendorOnoffTr;
    @SerializedName("vendor_status")
    @Expose
    private String vendorStatus;
    @SerializedName("vendor_status_tr")
    @Expose
    private String vendorStatusTr;
    /**
     * Field and getter are singular but read the "categories" array; pointing the SerializedName
     * at "category", which holds a single name, would make Gson fail to parse it as a list.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> category;
    /**
     * Declared as ArrayList so Gson builds an ArrayList directly; each SubCategory's categoryId
     * links it to an entry of the list above.
     */
    @SerializedName("sub_category")
    @Expose
    private ArrayList<SubCategory> subCategory;

    public String getId() {
        return id;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getVendorPhoto() {
        return vendorPhoto;
    }

    public String getDistance() {
        return distance;
    }

    public String getPricePerHour() {
        return pricePerHour;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCurrentLatitude() {
        return currentLatitude;
    }

    public String getCurrentLongitude() {
        return currentLongitude;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSummary() {
        return summary;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public String getRating() {
        return rating;
    }

    public String getVendorOnoff() {
        return vendorOnoff;
    }

    public String getVendorOnoffTr() {
        return vendorOnoffTr;
    }

    public String getVendorStatus() {
        return vendorStatus;
    }

    public String getVendorStatusTr() {
        return vendorStatusTr;
    }

    public List<Category> getCategory() {
        return category;
    }

    public ArrayList<SubCategory> getSubCategory() {
        return subCategory;
    }
}
