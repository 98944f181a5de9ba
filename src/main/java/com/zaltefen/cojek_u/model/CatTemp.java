package com.zaltefen.cojek_u.model;

import java.util.ArrayList;

/**
 * App-side grouping of a vendor's sub-category names under one category name.
 */
public class CatTemp {
    private String category;
    private ArrayList<String> subcategory;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<String> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(ArrayList<String> subcategory) {
        this.subcategory = subcategory;
    }
}
