/*
 * Gson fills one element of the category answer's data array; id and name are both text, each null
 * when its key is absent.
 */
package com.zaltefen.cojek_u.model.CategoryList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category of the filter's category spinner.
 */
public class Datum {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("category")
    @Expose
    private String category;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}
