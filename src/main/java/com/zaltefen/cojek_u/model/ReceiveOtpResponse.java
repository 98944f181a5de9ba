package com.zaltefen.cojek_u.model;

/**
 * Envelope of the /resendOtp, whose data is the OTP as a string answer: status ("success" or "fail") and message.
 */
public class ReceiveOtpResponse {
    private String status, message, data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
