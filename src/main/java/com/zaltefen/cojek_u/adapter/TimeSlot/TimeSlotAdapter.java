/*
 * Lists time slots as checkable rows and tracks which ones are selected, in single-choice or
 * multi-choice mode. The constructor wraps each ModelTimeSlotData in an unselected
 * ModelTimeSlotSelectItem, and those wrappers hold the selection state. The adapter passes itself
 * to every TimeSlotViewHolder as its listener. A tap flows from the holder into onItemSelected
 * here, which in single mode clears the other selections and redraws. It then forwards the item to
 * the outer listener. getSelectedItems reads the current state.
 */
package com.zaltefen.cojek_u.adapter.TimeSlot;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.model.ModelTimeSlotData;
import com.zaltefen.cojek_u.model.ModelTimeSlotSelectItem;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotAdapter extends RecyclerView.Adapter implements TimeSlotViewHolder.OnItemSelectedListener {
    TimeSlotViewHolder.OnItemSelectedListener listener;
    private boolean isMultiSelectionEnabled = false;
    private FastSave fastSave;
    /**
     * Built once in the constructor and never resized, so selection flags survive view recycling
     * and holders only mirror them.
     */
    private final List<ModelTimeSlotSelectItem> mValues;



    public TimeSlotAdapter(TimeSlotViewHolder.OnItemSelectedListener listener, List<ModelTimeSlotData> items, boolean isMultiSelectionEnabled, FastSave fastSave) {
        this.listener = listener;
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        this.fastSave = fastSave;

        mValues = new ArrayList<>();
        for (ModelTimeSlotData data : items) {
            mValues.add(new ModelTimeSlotSelectItem(data, false));
        }

    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_time_slot, parent, false);
        return new TimeSlotViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) holder;
        // Holders are reused, so mItem is reassigned on each bind. setChecked then restores the
        // background and check state from the item's own flag.
        final ModelTimeSlotSelectItem item = mValues.get(position);

        timeSlotViewHolder.txtTimeSlot.setText(item.getTime_slot_value());


        if (isMultiSelectionEnabled) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = timeSlotViewHolder.txtTimeSlot.getContext().getTheme();
            // With resolveRefs true, resourceId is the theme's checkbox drawable; the else branch
            // resolves the radio-button drawable instead.
            theme.resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, typedValue, true);
            @DrawableRes int checkMarkDrawableResId = typedValue.resourceId;
            timeSlotViewHolder.txtTimeSlot.setCheckMarkDrawable(checkMarkDrawableResId);
        } else {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = timeSlotViewHolder.txtTimeSlot.getContext().getTheme();
            theme.resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true);
            @DrawableRes int checkMarkDrawableResId = typedValue.resourceId;
            timeSlotViewHolder.txtTimeSlot.setCheckMarkDrawable(checkMarkDrawableResId);
        }

        timeSlotViewHolder.mItem = item;
        timeSlotViewHolder.setChecked(timeSlotViewHolder.mItem.isSelected());

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Returns a new list holding the same item objects in adapter order, which is empty when
     * nothing is selected.
     */
    public List<ModelTimeSlotSelectItem> getSelectedItems() {
        List<ModelTimeSlotSelectItem> items = new ArrayList<>();
        for (ModelTimeSlotSelectItem item : mValues) {
            if (item.isSelected()) {
                items.add(item);
            }
        }

        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // The holder reads this type to decide whether tapping an already selected row unchecks
        // it.
        return isMultiSelectionEnabled ? TimeSlotViewHolder.MULTI_SELECTION : TimeSlotViewHolder.SINGLE_SELECTION;
    }

    @Override
    public void onItemSelected(ModelTimeSlotSelectItem item) {
        // In single mode the holder has already set the tapped item to selected, so this loop
        // clears every other selected item. For example, with A selected, tapping B clears A, B
        // stays selected, and notifyDataSetChanged redraws A unchecked.
        if (!isMultiSelectionEnabled) {
            for (ModelTimeSlotSelectItem singleItem : mValues) {
                if (!singleItem.equals(item) && singleItem.isSelected()) {
                    singleItem.setSelected(false);
                } else if (singleItem.equals(item) && item.isSelected()) {
                    singleItem.setSelected(true);
                }
            }
            notifyDataSetChanged();
        }
        // Runs in both modes and after the clearing, so the outer listener sees the final
        // selection.
        listener.onItemSelected(item);
    }
}
