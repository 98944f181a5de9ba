package com.zaltefen.cojek_u.model;

/**
 * Envelope of the /set_default_address answer: status ("success" or "fail") and message.
 */
public class ModelSetDefaultAddress {
    private String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
