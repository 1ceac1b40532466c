/*
 * Replaces its text run with a drawn block: getSize reserves the text width plus a fifth of the
 * text size on each side, and draw fills that block with a vertical gradient before drawing the
 * text over it in the paint's colour.
 */
package com.galbevex.swy.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text on a rounded block filled with a top-to-bottom gradient, as the digits of a
 * countdown.
 */
public class GradientSpan extends ReplacementSpan {
    private final int startColor;
    private final int endColor;
    private final float radiusX;
    private final float radiusY;

    /**
     * Radii of 0 give square corners.
     */
    public GradientSpan(int startColor, int endColor) {
        this(startColor, endColor, 0, 0);
    }

    public GradientSpan(int startColor, int endColor, int radiusX, int radiusY) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    private float padding(Paint paint) {
        return paint.getTextSize() / 5;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are left alone, so the line keeps its height; with a 40px text size and
        // 50px of text, the block is 66px wide.
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int textColor = paint.getColor();
        float width = paint.measureText(text, start, end) + 2 * padding(paint);
        RectF rect = new RectF(x, top, x + width, bottom);
        // The gradient spans the full line height and clamps outside it.
        paint.setShader(new LinearGradient(0, top, 0, bottom, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);
        // The paint is shared with the rest of the text, so the shader must come off before the
        // text is drawn, or the glyphs would take the gradient too.
        paint.setShader(null);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
    }
}
