/*
 * Draws a fixed background ring and, on top of it, a round-capped arc whose sweep follows the
 * stored progress. setProgress clamps the value and invalidates, and onDraw works out the arc's
 * box from the current size and padding on every pass.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with a progress from 0 to 100.
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rings share a 3dp stroke, e.g. 9px at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#03C8AE"));
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned, so 150 stores 100 and -5 stores 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc box is inset by half the stroke so the stroke stays inside the padded area; a
        // view that is not square gets an oval.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Starts at -90 degrees, the top, and multiplies by 360f before dividing, so progress 25
        // sweeps 90 degrees with no integer truncation.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
