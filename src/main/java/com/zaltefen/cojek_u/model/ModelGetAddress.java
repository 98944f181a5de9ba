/*
 * Gson fills status, message and data by their field names, as no annotations are used; data is
 * null rather than empty when the key is missing.
 */
package com.zaltefen.cojek_u.model;

import java.util.List;

/**
 * Answer of /get_user_address: the user's addresses in data.
 */
public class ModelGetAddress {
    private String status, message;
    private List<ModelGetAddressData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ModelGetAddressData> getData() {
        return data;
    }
}
