package com.zaltefen.cojek_u.model.OTPResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The OTP sent to the new number.
 */
public class Data {
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getOtp() {
        return otp;
    }
}
