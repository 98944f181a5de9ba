package com.zaltefen.cojek_u.model;

/**
 * Envelope of the /booking answer: status ("success" or "fail") and message.
 */
public class ModelBooking {
    private String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
