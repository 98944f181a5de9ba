/*
 * Holds one chat message as Gson reads it: id, sender flag, booking id, text, time and image name,
 * all Strings. A missing key gives null.
 */
package com.zaltefen.cojek_u.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message; isSender is "user" for the user's own messages, image a bare file name.
 */
public class GetChatData {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * isSender is a String, not a boolean. "user".equals(getIsSender()) picks the user's own
     * messages and gives false on null instead of throwing.
     */
    @SerializedName("isSender")
    @Expose
    private String isSender;
    @SerializedName("booking_id")
    @Expose
    private String booking_id;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * image is only a file name, so a base path must be joined to it before loading.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getIsSender() {
        return isSender;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getImage() {
        return image;
    }
}
