package com.zaltefen.cojek_u.model;

/**
 * Envelope of the /change_password answer: status ("success" or "fail") and message.
 */
public class ModelChangePass {
    private String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
