/*
 * Draws text with an outline by keeping a second TextView, built from the same attributes, whose
 * paint strokes the glyphs at 5 px in strokeTextColor. Each pass is mirrored onto it: onMeasure
 * copies this view's text and measures it with the same specs, onLayout gives it the same bounds,
 * and onDraw paints it first so this view's fill lands on top of the outline.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevex.swy.R;

// 这是一个用于给文字添加描边的TextView
public class StrokeTextView extends androidx.appcompat.widget.AppCompatTextView {

    private TextView strokeText = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeText = new TextView(context, attrs);
        initStroke(context, attrs);

    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeText = new TextView(context, attrs, defStyleAttr);
        initStroke(context, attrs);
    }


    public void initStroke(Context context, AttributeSet attrs) {//描边
        int strokeColor;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // The default of 0 is a fully transparent colour, so without the attribute the outline is
        // invisible.
        strokeColor = typedArray.getColor(R.styleable.StrokeTextView_strokeTextColor, 0);
        TextPaint textPaint = strokeText.getPaint();
        textPaint.setStrokeWidth(5f);
        textPaint.setStyle(Paint.Style.STROKE);
        strokeText.setTextColor(strokeColor);
        // Gravity is copied once here; later gravity changes on this view are not passed on.
        strokeText.setGravity(this.getGravity());//与自身对齐方式一致
    }

    @Override
    protected void onDraw(Canvas canvas) {
        strokeText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeText.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = strokeText.getText();
        // Text is synced only in onMeasure, so a setText shows in the outline once a measure pass
        // runs, and postInvalidate then schedules a redraw.
        if (text==null||!text.equals(this.getText())){
            strokeText.setText(this.getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeText.setLayoutParams(params);
    }
}
