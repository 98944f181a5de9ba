package com.zaltefen.cojek_u.model;

/**
 * Envelope of the /add_user_address answer: status ("success" or "fail") and message.
 */
public class ModelAddAddress {
    private String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
