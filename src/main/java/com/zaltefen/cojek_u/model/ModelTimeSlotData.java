package com.zaltefen.cojek_u.model;

import java.util.Objects;

public class ModelTimeSlotData {
  private  String time_id,time_slot_value;

    public ModelTimeSlotData(String time_id, String time_slot_value) {
        this.time_id = time_id;
        this.time_slot_value = time_slot_value;
    }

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

    /**
     * Two slots count as equal when their time_slot_value strings match. time_id is not compared,
     * so slots with different ids but the same value are equal. A null argument or another type
     * gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModelTimeSlotData))
            return false;
        if (Objects.equals(((ModelTimeSlotData)o).getTime_slot_value(), this.getTime_slot_value()))
            return true;
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(time_slot_value);
    }
}
