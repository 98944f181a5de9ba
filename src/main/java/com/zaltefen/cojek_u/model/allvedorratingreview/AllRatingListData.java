/*
 * Holds one user's rating of a vendor: name, date, feedback and rating, all as the server's text.
 */
package com.zaltefen.cojek_u.model.allvedorratingreview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user's rating of a vendor; rating is a decimal string.
 */
public class AllRatingListData {
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("feedback")
    @Expose
    private String feedback;
    /**
     * The rating is text. For example, Float.parseFloat("4.5") gives 4.5 for a rating bar, and a
     * null rating must be checked before parsing.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    public String getUserName() {
        return userName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getRating() {
        return rating;
    }
}
