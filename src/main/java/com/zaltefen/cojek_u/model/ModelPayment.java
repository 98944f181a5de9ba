package com.zaltefen.cojek_u.model;

/**
 * Envelope of the /rattingVendor and /complete_payment answer: status ("success" or "fail") and message.
 */
public class ModelPayment {
    private String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
