/*
 * Holds one time slot as an id string and a value string; both start null and are set only through
 * the setters.
 */
package com.zaltefen.cojek_u.model;

public class ModelNearestVendorDataTime_slots {
    private  String time_id,time_slot_value;

    public String getTime_id() {
        return time_id;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public String getTime_slot_value() {
        return time_slot_value;
    }

    public void setTime_slot_value(String time_slot_value) {
        this.time_slot_value = time_slot_value;
    }
}
