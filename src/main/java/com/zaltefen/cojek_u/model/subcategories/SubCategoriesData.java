/*
 * Wraps the sub_category array of the answer's data object. Gson leaves subCategory null when that
 * key is missing, so getSubCategory can return null as well as an empty list.
 */
package com.zaltefen.cojek_u.model.subcategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The sub-categories of the chosen category.
 */
public class SubCategoriesData {
    @SerializedName("sub_category")
    @Expose
    private ArrayList<SubCategoryData> subCategory;

    public ArrayList<SubCategoryData> getSubCategory() {
        return subCategory;
    }
}
