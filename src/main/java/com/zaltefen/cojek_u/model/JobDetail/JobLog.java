/*
 * Gson fills a timeline entry's description and date as text; setDescription is the only setter,
 * so app code can replace the description after parsing while the date stays as sent.
 */
package com.zaltefen.cojek_u.model.JobDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of a job's timeline.
 */
public class JobLog {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("date")
    @Expose
    private String date;

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
