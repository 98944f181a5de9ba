package com.zaltefen.cojek_u.PlacesLocationResponseNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One autocomplete prediction; only its full description text is used.
 */
public class Prediction {
    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
