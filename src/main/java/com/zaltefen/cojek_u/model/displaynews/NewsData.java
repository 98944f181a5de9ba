/*
 * Holds one vendor news item together with the vendor's card data, as Gson reads it. Each field is
 * filled from the JSON key in its @SerializedName. Numbers such as distance, price, rating and
 * coordinates stay text. Any missing key leaves null. There are no setters, so an item is only
 * read after it is built.
 */
package com.zaltefen.cojek_u.model.displaynews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vendor news item with the vendor's card data; sub_category is a single name here.
 */
public class NewsData {
    @SerializedName("news_caption")
    @Expose
    private String news_caption;
    @SerializedName("news_image")
    @Expose
    private String newsImage;
    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    /**
     * The annotation string must match the server's key character for character. Changing its
     * spelling leaves the field null.
     */
    @SerializedName("categroy_id")
    @Expose
    private String categroy_id;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("sub_category_id")
    @Expose
    private String sub_category_id;
    @SerializedName("sub_category")
    @Expose
    private String sub_category;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("vendor_photo")
    @Expose
    private String vendorPhoto;
    /**
     * distance, price_per_hour and rating arrive as text, so parse them before comparing. As
     * strings, "10" sorts before "9".
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("price_per_hour")
    @Expose
    private String pricePerHour;
    @SerializedName("address_line_1")
    @Expose
    private String addressLine1;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("other_services")
    @Expose
    private String otherServices;
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * The coordinates are text. Double.parseDouble is needed before they become a map point, and
     * it throws on null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * vendor_onoff, vendor_status_tr and vendor_onoff_tr are three separate keys, and each can be
     * null on its own.
     */
    @SerializedName("vendor_onoff")
    @Expose
    private String vendorOnoff;
    @SerializedName("vendor_status_tr")
    @Expose
    private String vendor_status_tr;
    @SerializedName("vendor_onoff_tr")
    @Expose
    private String vendor_onoff_tr;

    /**
     * The getters only return the stored Strings and do no parsing.
     */
    public String getNews_caption() {
        return news_caption;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getCategroy_id() {
        return categroy_id;
    }

    public String getCategory() {
        return category;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public String getSub_category() {
        return sub_category;
    }

    public String getPhoneNumber() {
        return phoneNumber;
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

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getSummary() {
        return summary;
    }

    public String getOtherServices() {
        return otherServices;
    }

    public String getRating() {
        return rating;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getVendorOnoff() {
        return vendorOnoff;
    }

    public String getVendor_status_tr() {
        return vendor_status_tr;
    }

    public String getVendor_onoff_tr() {
        return vendor_onoff_tr;
    }
}
