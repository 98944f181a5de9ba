/*
 * Holds one child title string; Gson binds it only from a JSON key named child_title.
 */
package com.zaltefen.cojek_u.model.Category;

public class Child {
    String child_title;

    public String getChild_title() {
        return child_title;
    }

    public void setChild_title(String child_title) {
        this.child_title = child_title;
    }
}
