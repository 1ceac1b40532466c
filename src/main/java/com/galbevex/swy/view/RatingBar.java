/*
 * Stores the rating as a float and draws it as five star paths built on the fly, rounding partial
 * stars to a quarter rule. Touches map the x position to a whole star count by rounding up, and
 * only a change updates the rating and calls the listener.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a score from 0 to 5 in whole and half stars. While clickable, a tap or
 * drag sets the score (whole stars, at least one) and reports it.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for each star; buildStar resets it before each use.
     */
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(Color.parseColor("#FFB620"));
        offPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public void setStar(float rating) {
        // Clamped to 0..5, so 7 stores 5; fractions are kept and rounded only when drawn.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getStar() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(16 * getResources().getDisplayMetrics().density);
        // Asks for 16dp stars with half a star of spacing each: at density 2, 32px stars give
        // 240px plus padding.
        int width = resolveSize(starSize * STAR_COUNT * 3 / 2 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellWidth();
        // Stars take 80% of a cell's width, shrunk to the content height if that is smaller.
        float size = Math.min(cell * 0.8f, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            buildStar(cx, cy, size / 2);
            canvas.drawPath(star, offPaint);
            float fill = Math.max(0, Math.min(1, rating - i));
            // Fill of 0.75 or more draws a full star, 0.25 to under 0.75 the left half, less draws
            // nothing: 3.3 shows three full stars and a half, 3.8 shows four full.
            if (fill >= 0.75f) {
                canvas.drawPath(star, onPaint);
            } else if (fill >= 0.25f) {
                canvas.save();
                canvas.clipRect(cx - size / 2, cy - size / 2, cx, cy + size / 2);
                canvas.drawPath(star, onPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        // Ten points 36 degrees apart, starting straight up and alternating the outer radius with
        // 40% of it for the inner corners.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cell = cellWidth();
            // Counts cells up to the finger, rounding up: with 48px cells, 100px in is 2.08, so 3
            // stars; a touch at or left of the first cell clamps to 1.
            int stars = cell <= 0 ? 1 : (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
            stars = Math.max(1, Math.min(STAR_COUNT, stars));
            if (stars != rating) {
                setStar(stars);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(stars);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                // Lets the view's click listener and accessibility still see the tap.
                performClick();
            }
        }
        // Always consumed, even for untracked actions, so the move and up events keep coming to
        // this view.
        return true;
    }
}
