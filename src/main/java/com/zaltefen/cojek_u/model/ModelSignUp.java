package com.zaltefen.cojek_u.model;

/**
 * Envelope of the /register answer: status ("success" or "fail"), message and, on success, the new
 * account with its session token and the OTP sent to its mobile number.
 */
public class ModelSignUp {
    private String status, message;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data extends ModelLogin.Data {
        private String otp;

        public String getOtp() {
            return otp;
        }
    }
}
