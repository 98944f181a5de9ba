/*
 * Gson reads the status and message strings of the password-reset answer; each field is null when
 * its key is absent, so compare status against a literal.
 */
package com.zaltefen.cojek_u.model.Forgotpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the /forgot_password answer.
 */
public class ForgotpasswordResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
