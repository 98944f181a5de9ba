/*
 * Gson reads the status and message strings of the card-adding answer; either field is null when
 * its key is absent, so compare status with a literal first.
 */
package com.zaltefen.cojek_u.model.AddCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the /add_user_card answer.
 */
public class AddCardResponse {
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
