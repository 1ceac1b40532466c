/*
 * A TextView that replaces normal drawing with its own line-by-line drawing, spacing baselines by
 * the glyph bounds of the whole text, so font padding above and below is dropped. onMeasure lets
 * the superclass build the Layout, sets size and color on a private TextPaint, measures the
 * bounds, splits the layout into lines and computes the view size. onDraw draws those lines with
 * that paint. The private paint gets only the text size and color, so other settings of the
 * TextView's paint, such as typeface, are not applied.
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

public class NoPaddingTextView extends AppCompatTextView {
    /**
     * Bounds of the full text around the baseline, measured with the private paint; top is
     * negative. Written by onMeasure and read by onDraw.
     */
    private Rect textBounds;
    /**
     * Separate from getPaint(). It gets text size and color on each measure, so onDraw uses the
     * values from the last measure.
     */
    private TextPaint paint;
    /**
     * One string per layout line, rebuilt on every measure that has a layout.
     */
    private String[] lines;
    private int layoutWidth = -1;
    private float lineSpacingExtra = 0;
    private float lineSpacingMultiplier = 1.0f;
    private final String tag = NoPaddingTextView.class.getSimpleName();


    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        paint = new TextPaint();
        textBounds = new Rect();
        // Spacing is read once here, so later setLineSpacing calls are not seen by measure or
        // draw.
        lineSpacingExtra = getLineSpacingExtra();
        lineSpacingMultiplier = getLineSpacingMultiplier();
    }

    /**
     * Indexes getText() with the layout's offsets, so the lines follow the breaks the superclass
     * made at its own width.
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
        // The width is taken from every measure that has a layout, so later text changes
        // update it.
        if (layoutWidth != layout.getWidth()) {
            layoutWidth = layout.getWidth();
        }
    }

    /**
     * Example: top -24, bottom 6, extra 2 and multiplier 1 give a step of 32, so the baselines
     * fall at 24, 56 and 88. Drawing starts at x 0 with no padding, and super.onDraw is skipped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //一行文本所占的高度
        float lineHeight = -textBounds.top + textBounds.bottom;
        //加上额外的行间距
        lineHeight += lineSpacingExtra * lineSpacingMultiplier;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            Log.e(tag, "LINE[" + (i + 1) + "]=" + line);
//            算出行基线y坐标，一行文本高度乘以顺序说得相对顶部的高度
            float startY = lineHeight * i + (-textBounds.top);
            canvas.drawText(line, 0, startY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first to create the Layout. While getLayout is null, the size the superclass
        // measured stays.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            String text;
            if (TextUtils.isEmpty(getText())) {
                text = "";
            } else {
                text = getText().toString();
            }
            int length = text.length();
            // Size and color are set before getTextBounds, so the bounds match the current text
            // size.
            paint.setTextSize(getTextSize());
            paint.setColor(getCurrentTextColor());
            paint.getTextBounds(text, 0, length, textBounds);
//            文本分行
            splitLines(layout);
//            一行文字高度
            int lineHeight = -textBounds.top + textBounds.bottom;
            recordLayoutWidth(layout);
//            测量宽高
            int[] dimensions = measureDimensions(widthMeasureSpec, heightMeasureSpec, layoutWidth, layout.getLineCount(), lineHeight);
            setMeasuredDimension(dimensions[0], dimensions[1]);
        }
    }

    /**
     * Any mode other than EXACTLY, AT_MOST included, takes the computed size without clamping.
     * Example: two lines of height 30 with extra 2 and multiplier 1 give 60 + 2 = 62, while a
     * single line gives 30.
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
            width = defWidth;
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
     * Runs the same setup as the two-argument constructor.
     */
    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

}
