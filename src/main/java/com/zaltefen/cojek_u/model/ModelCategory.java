/*
 * Gson fills status, message and data by field name, since no annotations are used, so renaming a
 * field stops it parsing; data is null when absent.
 */
package com.zaltefen.cojek_u.model;

import java.util.ArrayList;

/**
 * Answer of /get_all_category: the categories in data.
 */
public class ModelCategory {
    private String status, message;
    private ArrayList<ModelCategoryData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ModelCategoryData> getData() {
        return data;
    }
}
