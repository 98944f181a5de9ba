/*
 * Each constructor calls init, which reapplies the typeface the superclass set up (XML attributes
 * included) with the bold style, so the text is bold however the view is created.
 */
package com.zaltefen.cojek_u.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * A checkable text view (time slots, amounts) that draws its text bold.
 */
public class CustomBoldCheckedTextView extends AppCompatCheckedTextView {

    public CustomBoldCheckedTextView(Context context) {
        super(context);
        init();
    }

    public CustomBoldCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBoldCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
