/*
 * A TextView that draws its text line by line, spacing baselines by the glyph bounds of the whole
 * text instead of the font's line metrics, which drops the usual font padding. onMeasure lets
 * AppCompatTextView build its Layout, then measures the text bounds, copies each layout line into
 * lines and sets the size from the bounds and line count. onDraw reuses the bounds and lines saved
 * there and draws with the view's own paint from getPaint. When the width is not fixed, it adds
 * two pixels to the layout width and subtracts the bounds' left edge.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPadding1TextView extends AppCompatTextView {
    /**
     * Bounds of the full text around its baseline: top is negative and bottom is positive. Written
     * in onMeasure and read in onDraw.
     */
    private Rect textBounds;
    private TextPaint paint;
    /**
     * One string per layout line, rebuilt on every measure that has a layout and read by onDraw.
     */
    private String[] lines;
    /**
     * Stays -1 until the first measure that has a layout.
     */
    private int layoutWidth = -1;
    private float lineSpacingExtra = 0;
    private float lineSpacingMultiplier = 1.0f;
    private final String tag = NoPaddingTextView.class.getSimpleName();


    public NoPadding1TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        paint = getPaint();
        textBounds = new Rect();
        // Spacing is read once at construction, so later setLineSpacing calls do not change
        // measure or draw.
        lineSpacingExtra = getLineSpacingExtra();
        lineSpacingMultiplier = getLineSpacingMultiplier();
    }

    /**
     * Each entry keeps the characters exactly as the layout broke them, so a trailing space or
     * newline stays in the string passed to drawText.
     */
    private void splitLines(Layout layout) {
        lines = new String[layout.getLineCount()];
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            lines[i] = getText().subSequence(lineStart, lineEnd).toString();
        }
    }

    private void recordLayoutWidth(Layout layout) {
        // The width is captured on every measure that has a layout, so later text changes
        // update it.
        if (layoutWidth != layout.getWidth()) {
            layoutWidth = layout.getWidth();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //文本基线到顶部距离
        float heightOffset = -textBounds.top;
        //一行文本所占的高度
        float lineHeight = heightOffset + textBounds.bottom;
        //加上额外的行间距
        lineHeight += lineSpacingExtra * lineSpacingMultiplier;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            Log.e(tag, "LINE[" + (i + 1) + "]=" + line);
//            算出行基线y坐标，一行文本高度乘以顺序说得相对顶部的高度
            float startY = (lineHeight) * i + heightOffset;
            canvas.drawText(line, 0, startY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call must come first: it creates the Layout read next, and its measured size
        // is kept when no layout exists yet.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            String text;
            // TextUtils.isEmpty also covers null text, so toString is never called on null.
            if (TextUtils.isEmpty(getText())) {
                text = "";
            } else {
                text = getText().toString();
            }
            int length = text.length();
            // Since paint is the TextView's own paint, these bounds use the size it already
            // carries; the size and color set after this only apply to later drawing.
            paint.getTextBounds(text, 0, length, textBounds);
            paint.setTextSize(getTextSize());
            paint.setColor(getCurrentTextColor());
//            文本分行
            splitLines(layout);
//            一行文字高度
            int lineHeight = -textBounds.top + textBounds.bottom;
            recordLayoutWidth(layout);
//            测量宽高
            int[] dimensions = measureDimensions(widthMeasureSpec, heightMeasureSpec, layoutWidth + 2, layout.getLineCount(), lineHeight);
            setMeasuredDimension(dimensions[0], dimensions[1]);
        }
    }

    /**
     * Only EXACTLY specs are taken as given; AT_MOST and UNSPECIFIED both use the computed size
     * without clamping. Example: three lines of height 38 with extra 4 and multiplier 1.5 give 114
     * + 12 = 126; zero lines give 0.
     */
    private int[] measureDimensions(int widthMeasureSpec, int heightMeasureSpec, int defWidth, int lineCount, int lineHeight) {
        int width;
        int height;
//        wrap_content,match_parent,fixed
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = defWidth - textBounds.left;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            if (lineCount > 1) {
                height = lineHeight * lineCount + (int) (lineSpacingExtra * lineSpacingMultiplier * (lineCount - 1));
            } else {
                height = lineHeight * lineCount;
            }
        }
        return new int[]{width, height};
    }

    /**
     * Runs the same setup as the two-argument constructor; there is no one-argument constructor.
     */
    public NoPadding1TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

}
