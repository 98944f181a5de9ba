package com.zaltefen.cojek_u.model;

/**
 * One service category; category_icon is a bare file name under Constant.CATEGORY_ICON_URL.
 */
public class ModelCategoryData {
    private String id, category, category_icon;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_icon() {
        return category_icon;
    }
}
