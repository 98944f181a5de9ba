/*
 * Maps the top-level status and the data object, which Gson parses into SubCategoriesData. The
 * list is reached through getSubCategoriesData().getSubCategory(), and either step can return
 * null.
 */
package com.zaltefen.cojek_u.model.subcategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /get_sub_child_category.
 */
public class SubCategoriesResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private SubCategoriesData subCategoriesData;

    public String getStatus() {
        return status;
    }

    public SubCategoriesData getSubCategoriesData() {
        return subCategoriesData;
    }
}
