package com.zaltefen.cojek_u.model.GetStripeDataResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the card "charges" call: status, message and the charge's id (the trans_id that the
 * booking and the wallet top-up take).
 */
public class GetStripeResponseCallback {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("id")
    @Expose
    private String id;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }
}
