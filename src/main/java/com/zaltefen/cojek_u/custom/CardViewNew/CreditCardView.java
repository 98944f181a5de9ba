package com.zaltefen.cojek_u.custom.CardViewNew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A saved payment card: number, expiry and holder on the front. With flip on click enabled, a tap
 * turns the card to its back (number, expiry and holder hidden) and the next tap turns it back.
 */
public class CreditCardView extends LinearLayout {

    private TextView txtNumber;
    private TextView txtExpiry;
    private TextView txtHolder;
    private TextView txtBack;
    private boolean flipOnClick;
    private boolean showingBack;

    public CreditCardView(Context context) {
        super(context);
        init(context);
    }

    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        txtNumber = addText(context, 18, true);
        txtExpiry = addText(context, 14, false);
        txtHolder = addText(context, 14, false);
        txtBack = addText(context, 14, false);
        txtBack.setText("Back");
        txtBack.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flipOnClick) {
                    showSide(!showingBack);
                }
            }
        });
        // Only clickable (and so only consuming taps) while flipping is enabled.
        setClickable(false);
    }

    private TextView addText(Context context, int sizeSp, boolean bold) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (bold) {
            textView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        }
        textView.setPadding(0, dp(4), 0, dp(4));
        addView(textView);
        return textView;
    }

    public void setCardNumber(String cardNumber) {
        txtNumber.setText(cardNumber);
    }

    public void setExpiry(String expiry) {
        txtExpiry.setText(expiry);
    }

    public void setHolder(String holder) {
        txtHolder.setText(holder);
    }

    /**
     * Enables or disables flipping by tap; disabling also turns the card back to its front.
     */
    public void setFlipOnClick(boolean flipOnClick) {
        this.flipOnClick = flipOnClick;
        setClickable(flipOnClick);
        if (!flipOnClick) {
            showSide(false);
        }
    }

    private void showSide(boolean back) {
        showingBack = back;
        int front = back ? GONE : VISIBLE;
        txtNumber.setVisibility(front);
        txtExpiry.setVisibility(front);
        txtHolder.setVisibility(front);
        txtBack.setVisibility(back ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
