/*
 * Gson model for one bookable time slot: the JSON keys time_id and time_slot_value map onto two
 * string fields, and the setters let code build or change a slot by hand.
 */
package com.zaltefen.cojek_u.model.AllProvider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeSlot {
    @SerializedName("time_id")
    @Expose
    private String timeId;
    @SerializedName("time_slot_value")
    @Expose
    private String timeSlotValue;

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getTimeSlotValue() {
        return timeSlotValue;
    }

    public void setTimeSlotValue(String timeSlotValue) {
        this.timeSlotValue = timeSlotValue;
    }
}
