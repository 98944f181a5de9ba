/*
 * Gson reads only status and the data list of categories; any other keys in the answer have no
 * field here and are ignored during parsing.
 */
package com.zaltefen.cojek_u.model.CategoryList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /get_all_category_with_sub: the categories in data.
 */
public class GetCategorySubCategoryResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
