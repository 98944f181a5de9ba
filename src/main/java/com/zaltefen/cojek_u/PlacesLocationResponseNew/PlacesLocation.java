package com.zaltefen.cojek_u.PlacesLocationResponseNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Places autocomplete answer: status ("OK" when there are predictions) and the predictions.
 */
public class PlacesLocation {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("predictions")
    @Expose
    private ArrayList<Prediction> predictions;

    public String getStatus() {
        return status;
    }

    public ArrayList<Prediction> getPredictions() {
        return predictions;
    }
}
