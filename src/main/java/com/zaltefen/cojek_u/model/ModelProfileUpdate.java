package com.zaltefen.cojek_u.model;

/**
 * Envelope of the /profile_update answer: status ("success" or "fail") and message.
 */
public class ModelProfileUpdate {
    private String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
