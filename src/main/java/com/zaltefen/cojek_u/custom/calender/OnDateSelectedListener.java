package com.zaltefen.cojek_u.custom.calender;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Told by DayScrollDatePicker when the user taps a day.
 */
public interface OnDateSelectedListener {
    void onDateSelected(@Nullable Date date);
}
