/*
 * Wraps the notification answer: status as text, and the notifications as an ArrayList built from
 * the data array. If data is absent, getData returns null.
 */
package com.zaltefen.cojek_u.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /getAllNotification: the notifications in data.
 */
public class NotificatioHistroyResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ArrayList<NotificationData> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<NotificationData> getData() {
        return data;
    }
}
