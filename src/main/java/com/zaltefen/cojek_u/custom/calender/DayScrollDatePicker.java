/*
 * Each constructor makes one horizontal strip, the scroll view's only child. setStartDate and
 * setEndDate both rebuild every cell from scratch, so they can be called in either order. Nothing
 * shows until both are set and the end is not before the start. Each cell shows weekday, day
 * number and month. A tap repaints the previously selected cell as unselected, paints the tapped
 * one, records it in selectedCell and then reports the cell's date.
 */
package com.zaltefen.cojek_u.custom.calender;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A horizontal strip with one cell per day from the start date to the end date, both included.
 * Nothing is selected at first; tapping a day selects it and reports it to the listener given to
 * getSelectedDate.
 */
public class DayScrollDatePicker extends HorizontalScrollView {

    /**
     * Colours of the selected cell; unselected cells use a transparent background with COLOR_TEXT.
     */
    private static final int COLOR_SELECTED_BG = Color.BLACK;
    private static final int COLOR_SELECTED_TEXT = Color.WHITE;
    private static final int COLOR_TEXT = Color.DKGRAY;

    private final LinearLayout dayStrip;
    private Calendar startDate;
    private Calendar endDate;
    private View selectedCell;
    private OnDateSelectedListener listener;

    public DayScrollDatePicker(Context context) {
        super(context);
        dayStrip = createStrip(context);
    }

    public DayScrollDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayStrip = createStrip(context);
    }

    public DayScrollDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dayStrip = createStrip(context);
    }

    private LinearLayout createStrip(Context context) {
        setHorizontalScrollBarEnabled(false);
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the strip grow wider than the view, which is what makes it
        // scroll.
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return strip;
    }

    /**
     * Registers the listener told about each tapped day.
     */
    public void getSelectedDate(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * First day shown; month is 1 to 12.
     */
    public void setStartDate(int day, int month, int year) {
        startDate = dayOf(day, month, year);
        buildDays();
    }

    /**
     * Last day shown; month is 1 to 12.
     */
    public void setEndDate(int day, int month, int year) {
        endDate = dayOf(day, month, year);
        buildDays();
    }

    private static Calendar dayOf(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so every day sits at midnight and the comparisons
        // in buildDays compare whole days.
        calendar.clear();
        // Calendar months start at 0, so month 3 becomes index 2, which is March.
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /**
     * Rebuilds the cells for the current range; the selection is dropped. Shows nothing until both
     * ends are set and the end is not before the start.
     */
    private void buildDays() {
        dayStrip.removeAllViews();
        // Old cells are discarded, so the stored selection goes too; the listener is not told.
        selectedCell = null;
        if (startDate == null || endDate == null) {
            return;
        }
        // Cloned so that advancing the loop never moves startDate itself.
        Calendar day = (Calendar) startDate.clone();
        // The range includes both ends: start 1 March and end 3 March give three cells. An end
        // before the start makes no cells.
        while (!day.after(endDate)) {
            dayStrip.addView(createCell(day.getTime()));
            day.add(Calendar.DATE, 1);
        }
    }

    /**
     * The final date is captured by the click listener, so each cell reports its own day.
     */
    private View createCell(final Date date) {
        Context context = getContext();
        int padding = dp(8);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(padding, padding, padding, padding);
        cell.setMinimumWidth(dp(56));
        // The cell's texts are abbreviated, so the full date goes into the content description for
        // accessibility services.
        cell.setContentDescription(DateFormat.getDateInstance(DateFormat.FULL).format(date));
        // Formats use the default locale; "EEE" gives the short weekday name.
        cell.addView(createText(context, new SimpleDateFormat("EEE").format(date), 12, false));
        cell.addView(createText(context, new SimpleDateFormat("d").format(date), 18, true));
        cell.addView(createText(context, new SimpleDateFormat("MMM").format(date), 12, false));
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                select(view);
                if (listener != null) {
                    listener.onDateSelected(date);
                }
            }
        });
        // Every new cell starts unselected.
        paint(cell, false);
        return cell;
    }

    private TextView createText(Context context, String text, int sizeSp, boolean bold) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return textView;
    }

    /**
     * Unpainting the previous cell first keeps at most one cell shown as selected.
     */
    private void select(View cell) {
        if (selectedCell != null) {
            paint(selectedCell, false);
        }
        selectedCell = cell;
        paint(cell, true);
    }

    private void paint(View cell, boolean selected) {
        // The casts depend on each cell being a LinearLayout of TextViews, as createCell builds
        // it.
        LinearLayout layout = (LinearLayout) cell;
        layout.setBackgroundColor(selected ? COLOR_SELECTED_BG : Color.TRANSPARENT);
        for (int i = 0; i < layout.getChildCount(); i++) {
            ((TextView) layout.getChildAt(i)).setTextColor(selected ? COLOR_SELECTED_TEXT : COLOR_TEXT);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels: at density 2.0, dp(8) is 16 px and dp(56) is 112 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
