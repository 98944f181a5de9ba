/*
 * Holds the checked text view for one time-slot row and turns taps into selection changes. Each
 * tap updates the bound item's flag and the view together, then reports the item to its listener,
 * which the adapter supplies. mItem must be assigned by binding before any click or setChecked
 * call.
 */
package com.zaltefen.cojek_u.adapter.TimeSlot;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldCheckedTextView;
import com.zaltefen.cojek_u.model.ModelTimeSlotSelectItem;

public class TimeSlotViewHolder extends RecyclerView.ViewHolder {
    OnItemSelectedListener itemSelectedListener;
    CustomBoldCheckedTextView txtTimeSlot;

    /**
     * These values are what the adapter's getItemViewType returns; the click handler compares
     * against them.
     */
    public static final int SINGLE_SELECTION = 1;
    public static final int MULTI_SELECTION = 2;
    ModelTimeSlotSelectItem mItem;

    public interface OnItemSelectedListener {
        void onItemSelected(ModelTimeSlotSelectItem item);
    }

    public TimeSlotViewHolder(View view, OnItemSelectedListener onItemSelectedListener) {
        super(view);
        itemSelectedListener = onItemSelectedListener;
        txtTimeSlot = view.findViewById(R.id.txtTimeSlot);
        txtTimeSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only multi mode lets a tap uncheck a row. In single mode every tap selects, even
                // a row that is already selected.
                if (mItem.isSelected() && (getItemViewType() == MULTI_SELECTION)) {
                    setChecked(false);
                } else {
                    setChecked(true);
                }
                itemSelectedListener.onItemSelected(mItem);
            }
        });
    }

    @SuppressLint("NewApi")
    public void setChecked(boolean selected) {
        if (selected)
            txtTimeSlot.setBackgroundColor(Color.LTGRAY);
        else
            txtTimeSlot.setBackground(null);
        mItem.setSelected(selected);
        txtTimeSlot.setChecked(selected);
    }
}
