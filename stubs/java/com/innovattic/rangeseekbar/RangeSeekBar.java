// Stand-in for com.innovattic.rangeseekbar.RangeSeekBar (innovattic range-seek-bar, not served here): a two-thumb
// range bar from 0 to max, with only the members the app calls.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int min, int max);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int max = 100;
    private int minRange = 0;
    private int minThumbValue = 0;
    private int maxThumbValue = 100;
    private boolean draggingMin;
    private SeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Colours, stroke widths and the thumb size are fixed here, and attrs only reach View. The
     * library instead reads its rsb_ layout attributes, such as rsb_max and rsb_minRange.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        rangePaint.setStrokeWidth(4 * density);
    }

    /** Sets the top of the scale and puts the thumbs back at its ends, as a new bar starts. */
    public void setMax(int max) {
        this.max = Math.max(0, max);
        maxThumbValue = this.max;
        minThumbValue = Math.max(0, Math.min(minThumbValue, maxThumbValue - minRange));
        invalidate();
    }

    public void setMinRange(int minRange) {
        this.minRange = Math.max(0, Math.min(minRange, max));
        minThumbValue = Math.max(0, Math.min(minThumbValue, maxThumbValue - this.minRange));
        maxThumbValue = Math.min(max, Math.max(maxThumbValue, minThumbValue + this.minRange));
        invalidate();
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMinThumbValue(int value) {
        minThumbValue = Math.max(0, Math.min(value, maxThumbValue - minRange));
        invalidate();
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = Math.min(max, Math.max(value, minThumbValue + minRange));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (3 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(int value) {
        return max == 0 ? left() : left() + (right() - left()) * value / max;
    }

    private int toValue(float x) {
        float width = right() - left();
        if (width <= 0) {
            return 0;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / width));
        return Math.round(fraction * max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = toX(minThumbValue);
        float maxX = toX(maxThumbValue);
        canvas.drawLine(left(), y, right(), y, trackPaint);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        canvas.drawCircle(minX, y, thumbRadius, rangePaint);
        canvas.drawCircle(maxX, y, thumbRadius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float toMin = Math.abs(x - toX(minThumbValue));
                float toMax = Math.abs(x - toX(maxThumbValue));
                // On a tie the side of the touch decides, so thumbs that sit together can still be parted.
                draggingMin = toMin < toMax || (toMin == toMax && x < toX(minThumbValue));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartedSeeking();
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveThumb(event.getX());
                }
                if (listener != null) {
                    listener.onStoppedSeeking();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int oldMin = minThumbValue;
        int oldMax = maxThumbValue;
        if (draggingMin) {
            setMinThumbValue(toValue(x));
        } else {
            setMaxThumbValue(toValue(x));
        }
        if (listener != null && (oldMin != minThumbValue || oldMax != maxThumbValue)) {
            listener.onValueChanged(minThumbValue, maxThumbValue);
        }
    }
}
