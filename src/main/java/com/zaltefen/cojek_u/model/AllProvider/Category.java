/*
 * Gson fills one element of a vendor's "categories" array; category_id is kept as text, and it is
 * the value a SubCategory's categoryId refers to.
 */
package com.zaltefen.cojek_u.model.AllProvider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category a vendor serves.
 */
public class Category {
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category")
    @Expose
    private String category;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }
}
