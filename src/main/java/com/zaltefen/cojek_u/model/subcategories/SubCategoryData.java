/*
 * Holds one entry of the sub_category array. All three values stay strings as Gson reads them, the
 * id included, and each is null when its key is absent from the entry.
 */
package com.zaltefen.cojek_u.model.subcategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub-category; category_icon is a full image URL.
 */
public class SubCategoryData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sub_category")
    @Expose
    private String subCategory;
    @SerializedName("category_icon")
    @Expose
    private String categoryIcon;

    public String getId() {
        return id;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }
}
