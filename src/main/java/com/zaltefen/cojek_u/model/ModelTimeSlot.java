package com.zaltefen.cojek_u.model;

import java.util.List;

/**
 * Answer of /get_vendor_timeslots: the free slots of the chosen day in data (null or empty = none).
 */
public class ModelTimeSlot {
    private String status, message;
    private List<ModelTimeSlotData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ModelTimeSlotData> getData() {
        return data;
    }
}
