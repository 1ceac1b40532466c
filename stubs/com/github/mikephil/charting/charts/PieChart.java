/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart): draws the data set's
 * entries as slices of a ring (a disc with a hole of holeRadius percent), each slice labelled with
 * its value (as a percentage when percent values are on) and the centre text in the hole.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends View {

    private PieData mData;
    /**
     * The description and legend are handed out for setup but never drawn, unlike the library,
     * which draws both when they are enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    /**
     * Stored only: this view handles no touches, so it neither rotates by drag nor highlights on
     * tap, as the library's chart does by default.
     */
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private float mHoleRadiusPercent = 50f;
    private float mRotationAngle = 270f;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private CharSequence mCenterText = "";
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = newValue;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void highlightValues(Highlight[] highs) {
        // Only redraws: no slice is highlighted, unlike the library, which marks the slices these
        // highlights name.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, unlike the library, which shows its no-data text instead.
        if (mData == null || mData.getDataSets().isEmpty()) {
            return;
        }
        IPieDataSet set = mData.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (total <= 0 || radius <= 0) {
            return;
        }
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }
        // Only the solid hole is painted; the transparent circle colour is kept but never drawn,
        // unlike the library's translucent ring around the hole.
        if (mDrawHole) {
            mSlicePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, holeRadius, mSlicePaint);
        }
        if (set.isDrawValuesEnabled()) {
            mValuePaint.setColor(mData.getValueTextColor());
            mValuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mData.getValueTextSize(), getResources().getDisplayMetrics()));
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            ValueFormatter formatter = mData.getValueFormatter();
            float labelRadius = (radius + holeRadius) / 2f;
            angle = mRotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = set.getEntryForIndex(i).getValue();
                float sweep = Math.abs(value) / total * 360f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float shown = mUsePercentValues ? Math.abs(value) / total * 100f : value;
                String label = formatter != null ? formatter.getFormattedValue(shown) : String.valueOf(shown);
                canvas.drawText(label, cx + (float) (labelRadius * Math.cos(mid)), cy + (float) (labelRadius * Math.sin(mid)), mValuePaint);
                angle += sweep;
            }
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            int width = (int) Math.max(1, (holeRadius > 0 ? holeRadius : radius) * 2 * 0.9f);
            mCenterTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics()));
            StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), mCenterTextPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
