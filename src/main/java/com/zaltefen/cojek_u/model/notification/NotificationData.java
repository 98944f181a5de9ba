/*
 * Holds one notification as Gson reads it: id, title, description and age. All are Strings, and a
 * missing key gives null.
 */
package com.zaltefen.cojek_u.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification; ago is its age as display text.
 */
public class NotificationData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * ago is plain text, and nothing here converts it to a time.
     */
    @SerializedName("ago")
    @Expose
    private String ago;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAgo() {
        return ago;
    }
}
