/*
 * Keeps two values, minValue and maxValue, and maps them to and from x positions along a track
 * inset by the thumb radius. A touch-down picks which thumb to drag, each move snaps the finger
 * position to a step and moves that thumb without passing the other, and the listener hears only
 * real changes.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar with two thumbs that pick a range of whole values from 0 to 1000 in steps of 50; both thumbs
 * start at the ends. Each move reports the new range.
 */
public class RangeSeekBar extends View {
    private static final int MAX = 1000;
    private static final int STEP = 50;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10dp; the track is inset by this on both sides so thumbs at 0 and 1000 stay fully inside the
     * padding.
     */
    private final float thumbRadius;
    private int minValue = 0;
    private int maxValue = MAX;
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture.
     */
    private boolean draggingMin;
    private OnSeekBarChangeListener onSeekBarChangeListener;

    public interface OnSeekBarChangeListener {
        void onRangeChanged(int min, int max);
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#03C8AE"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.onSeekBarChangeListener = listener;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for three thumb radii plus vertical padding, e.g. 90px at density 3 before padding;
        // the width takes what the parent offers.
        int height = resolveSize(Math.round(thumbRadius * 3) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
    }

    private float toX(int value) {
        return left() + trackWidth() * value / MAX;
    }

    private int toValue(float x) {
        float ratio = trackWidth() <= 0 ? 0 : (x - left()) / trackWidth();
        // Clamps the ratio to 0..1, then rounds to a step: on a 500px track, 137px from the start
        // gives 0.274, then 274, then 5.48 steps, rounded to 5, so 250.
        int value = Math.round(Math.max(0, Math.min(1, ratio)) * MAX / STEP) * STEP;
        return Math.max(0, Math.min(MAX, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(left(), cy, left() + trackWidth(), cy, linePaint);
        canvas.drawLine(toX(minValue), cy, toX(maxValue), cy, rangePaint);
        canvas.drawCircle(toX(minValue), cy, thumbRadius, thumbPaint);
        canvas.drawCircle(toX(maxValue), cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag until the finger lifts or the
                // gesture is cancelled.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The nearer thumb wins and a tie goes to the max thumb; when both sit on one
                // value, a touch left of them drags min so the range can still open downwards.
                draggingMin = Math.abs(x - toX(minValue)) < Math.abs(x - toX(maxValue))
                        || (minValue == maxValue && x < toX(minValue));
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int value = toValue(x);
        int oldMin = minValue;
        int oldMax = maxValue;
        if (draggingMin) {
            // Each thumb is held at the other's value, so minValue <= maxValue always holds.
            minValue = Math.min(value, maxValue);
        } else {
            maxValue = Math.max(value, minValue);
        }
        // Moves within one step change nothing and send no callback.
        if (oldMin != minValue || oldMax != maxValue) {
            invalidate();
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onRangeChanged(minValue, maxValue);
            }
        }
    }
}
