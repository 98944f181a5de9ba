/*
 * Wraps the chat answer: status and message as text, and the messages as an ArrayList in the order
 * of the data array. A missing data key gives null, not an empty list.
 */
package com.zaltefen.cojek_u.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /get_chat: the messages in data, oldest first.
 */
public class GetChatHistoryResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<GetChatData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GetChatData> getData() {
        return data;
    }
}
