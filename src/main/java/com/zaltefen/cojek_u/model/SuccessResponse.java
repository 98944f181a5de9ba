package com.zaltefen.cojek_u.model;

/**
 * Envelope of the plain action endpoints answer: status ("success" or "fail") and message.
 */
public class SuccessResponse {
    private String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
