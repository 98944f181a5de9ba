package com.zaltefen.cojek_u.model.AllProvider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub-category a vendor serves, with the id of the category it belongs to.
 */
public class SubCategory {
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("sub_category")
    @Expose
    private String subCategory;

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategory() {
        return subCategory;
    }
}
