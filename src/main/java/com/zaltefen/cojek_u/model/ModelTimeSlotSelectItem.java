package com.zaltefen.cojek_u.model;

/**
 * A time slot in the slot list together with whether the user has picked it. equals is the
 * identity of the list entry.
 */
public class ModelTimeSlotSelectItem {
    private ModelTimeSlotData timeSlot;
    private boolean selected;

    public ModelTimeSlotSelectItem(ModelTimeSlotData timeSlot, boolean selected) {
        this.timeSlot = timeSlot;
        this.selected = selected;
    }

    public String getTime_id() {
        return timeSlot.getTime_id();
    }

    public String getTime_slot_value() {
        return timeSlot.getTime_slot_value();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
