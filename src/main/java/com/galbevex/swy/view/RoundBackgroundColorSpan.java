/*
 * Sizes its run like GradientSpan, with the text width plus a fifth of the text size on each side,
 * then paints a rounded rectangle filling the line height and draws the text on top.
 */
package com.galbevex.swy.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text in textColor on a rounded block of bgColor.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    private float padding(Paint paint) {
        return paint.getTextSize() / 5;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        float width = paint.measureText(text, start, end) + 2 * padding(paint);
        // The corner radius is a quarter of the line height: 60px gives 15px.
        float radius = (bottom - top) / 4f;
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
        // The paint is shared, so its own colour is put back for the text after this span.
        paint.setColor(color);
    }
}
