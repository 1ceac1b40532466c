/*
 * Recomputes the frame from the view's width on each draw, darkens the four bands around it with
 * translucent black, and marks its corners with short lines. setTopOffset is the only input
 * besides the view's size.
 */
package com.galbevex.swy.wheel.zxing.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The scan frame over the camera area: a square with bright corners, its top at the given offset,
 * with the area around it dimmed.
 */
public class ScanBoxView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int topOffset;

    public ScanBoxView(Context context) {
        super(context);
        maskPaint.setColor(0x66000000);
        cornerPaint.setColor(Color.parseColor("#03C8AE"));
        // Corner lines are 3 dp wide, turned into pixels with the screen density.
        cornerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param topOffset distance in px from the top of the view to the top of the frame
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is two thirds of the width and centred: a width of 1080 gives 720, with left
        // at 180 and right at 900.
        int size = getWidth() * 2 / 3;
        int left = (getWidth() - size) / 2;
        frame.set(left, topOffset, left + size, topOffset + size);
        // The top, left, right and bottom bands together cover everything but the frame, with no
        // overlap.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        // Each corner arm is a tenth of the side, 72 px for a 720 px frame. Two lines run from
        // each corner along its two edges.
        int corner = size / 10;
        canvas.drawLine(frame.left, frame.top, frame.left + corner, frame.top, cornerPaint);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.top + corner, cornerPaint);
        canvas.drawLine(frame.right, frame.top, frame.right - corner, frame.top, cornerPaint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.top + corner, cornerPaint);
        canvas.drawLine(frame.left, frame.bottom, frame.left + corner, frame.bottom, cornerPaint);
        canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - corner, cornerPaint);
        canvas.drawLine(frame.right, frame.bottom, frame.right - corner, frame.bottom, cornerPaint);
        canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - corner, cornerPaint);
    }
}
