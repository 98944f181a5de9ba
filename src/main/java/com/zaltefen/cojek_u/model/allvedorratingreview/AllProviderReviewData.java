/*
 * Gson model for a provider's rating summary. It holds five Integer counts keyed by the labels
 * Excellent, Good, Average, Below Average and Poor, the overall average rating and a progress
 * value as strings, and the list of individual ratings. Gson fills the fields by their
 * @SerializedName keys, including keys that contain spaces, and the getters and setters only read
 * and write those fields.
 */
package com.zaltefen.cojek_u.model.allvedorratingreview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllProviderReviewData {
    /**
     * These counts are Integer rather than int, so a count missing from the JSON stays null, and
     * unboxing it into an int throws NullPointerException.
     */
    @SerializedName("Average")
    @Expose
    private Integer average;
    @SerializedName("Below Average")
    @Expose
    private Integer belowAverage;
    @SerializedName("Good")
    @Expose
    private Integer good;
    @SerializedName("Poor")
    @Expose
    private Integer poor;
    /**
     * Kept as a String, so callers must parse it before using it as a number.
     */
    @SerializedName("average_rating")
    @Expose
    private String averageRating;
    @SerializedName("Excellent")
    @Expose
    private Integer excellent;

    @SerializedName("average_rating_progress")
    @Expose
    private String average_rating_progress;


    public String getAverage_rating_progress() {
        return average_rating_progress;
    }

    public void setAverage_rating_progress(String average_rating_progress) {
        this.average_rating_progress = average_rating_progress;
    }

    /**
     * Starts null and stays null when the JSON has no rating_list, so callers must check it before
     * iterating.
     */
    @SerializedName("rating_list")
    @Expose
    private ArrayList<AllRatingListData> ratingList = null;


    public ArrayList<AllRatingListData> getRatingList() {
        return ratingList;
    }

    public void setRatingList(ArrayList<AllRatingListData> ratingList) {
        this.ratingList = ratingList;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public Integer getPoor() {
        return poor;
    }

    public void setPoor(Integer poor) {
        this.poor = poor;
    }

    public Integer getBelowAverage() {
        return belowAverage;
    }

    public void setBelowAverage(Integer belowAverage) {
        this.belowAverage = belowAverage;
    }

    public Integer getAverage() {
        return average;
    }

    public void setAverage(Integer average) {
        this.average = average;
    }

    public Integer getGood() {
        return good;
    }

    public void setGood(Integer good) {
        this.good = good;
    }

    public Integer getExcellent() {
        return excellent;
    }

    public void setExcellent(Integer excellent) {
        this.excellent = excellent;
    }

}
