package com.zaltefen.cojek_u.model.TrackModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /get_vendor_location: the position in data[0] (status is not read).
 */
public class GetTrackingResponse {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
