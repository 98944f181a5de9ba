package com.zaltefen.cojek_u.utills;

/**
 * Tells the owner of a list which row was picked.
 */
public interface MyRecyclerItemEvent {

    void item(String value, String second, String third);
}
