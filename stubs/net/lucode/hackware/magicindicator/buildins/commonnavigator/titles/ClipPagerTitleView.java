/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView):
 * a title drawn in textColor, and in clipColor while its page is selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {

    private String mText;
    private int mTextColor;
    private int mClipColor;
    private boolean mSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        int padding = (int) (10 * density);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int width = (int) mPaint.measureText(mText == null ? "" : mText) + getPaddingLeft() + getPaddingRight();
        int height = (int) (metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null) {
            return;
        }
        float x = (getWidth() - mPaint.measureText(mText)) / 2;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float y = (getHeight() - metrics.bottom - metrics.top) / 2;
        // The whole text switches colour at once on selection; the library's title instead paints
        // clipColor over a clipped part that grows with scroll progress through onEnter and
        // onLeave.
        mPaint.setColor(mSelected ? mClipColor : mTextColor);
        canvas.drawText(mText, x, y, mPaint);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mSelected = true;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        return getLeft() + (getWidth() - (int) mPaint.measureText(mText == null ? "" : mText)) / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return (int) (getHeight() / 2 - (metrics.bottom - metrics.top) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + (getWidth() + (int) mPaint.measureText(mText == null ? "" : mText)) / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return (int) (getHeight() / 2 + (metrics.bottom - metrics.top) / 2);
    }

    public void setText(String text) {
        mText = text;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
    }
}
