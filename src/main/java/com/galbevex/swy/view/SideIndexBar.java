/*
 * Draws a vertical index of 29 fixed labels (two leading text entries, then A to Z and #), each
 * centred in an equal slice of the view's height, and maps touches to a slice. onSizeChanged
 * computes the slice height and offset that onDraw and onTouchEvent both rely on, so touch results
 * depend on a size pass having happened. On down or move, the touched slice is highlighted in
 * selectedColor, shown in the optional popup TextView and reported to the listener; up or cancel
 * clears the highlight and hides the popup.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galbevex.swy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件：SideIndexBar
 * 描述：侧面快速索引栏
 */

public class SideIndexBar extends View {

    /**
     * Fixed order of the index; a label's position in this array is the index passed to the
     * listener.
     */
    private static final String[] LETTERS = {"最近", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * 用来展示的字母表
     */
    private List<String> items;
    /**
     * 宽度
     */
    private int viewWidth;
    /**
     * 高度
     */
    private int viewHeight;
    /**
     * 每个字母区域的高度
     */
    private float sectionHeight;
    /**
     * 被选中的字母下标
     */
    private int selectedIndex = -1;

    private TextView popupTextView;
    private OnLetterSelectedListener letterListener;

    private float textSize;
    private int normalColor, selectedColor;
    // Y轴方向上的偏移量，用来使索引栏字母居中显示
    private float offsetY;
    private Paint normalPaint;
    private Paint selectedPaint;
    private Context context;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(context, attrs);
    }

    /**
     * 初始化属性
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // items is a mutable copy of LETTERS, so its size of 29 is what every slice computation
        // divides by.
        items = new ArrayList<>();
        items.addAll(Arrays.asList(LETTERS));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideIndexBar);
        // The defaults are 16sp, black and red.
        textSize = typedArray.getDimension(R.styleable.SideIndexBar_sibTextSize, spToPx(16));
        normalColor = typedArray.getColor(R.styleable.SideIndexBar_sibNormalColor, Color.BLACK);
        selectedColor = typedArray.getColor(R.styleable.SideIndexBar_sibSelectedColor, Color.RED);
        typedArray.recycle();

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(normalColor);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(selectedColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();
            float itemWidth = normalPaint.measureText(item);
            // Offset from a slice's centre to the text baseline so the glyph box is centred
            // vertically: with top -30 and bottom 8 this is 19 - 8 = 11.
            float baselineY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float posX = (viewWidth - itemWidth) / 2;
            // Slice i's top, plus offsetY, plus half a slice, plus the baseline offset: slice 2
            // with sectionHeight 20, offsetY 10 and baseline offset 11 gives 40 + 10 + 10 + 11 =
            // 71.
            float posY = i * sectionHeight + baselineY + offsetY + sectionHeight / 2;

            Paint paint = i == selectedIndex ? selectedPaint : normalPaint;
            canvas.drawText(item, posX, posY, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = getWidth();
        // Uses the larger of the new and old heights, so a shrink keeps the earlier slices.
        viewHeight = Math.max(h, oldh);
        // 整数除法，余下的高度由offsetY平分到上下两端
        sectionHeight = viewHeight / items.size();
        // With height 600: 600 / 29 = 20 and 20 * 29 = 580, so the 20 left over is split as an
        // offsetY of 10 above and below.
        offsetY = (viewHeight - sectionHeight * items.size()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // performClick runs for every touch event, each move included, before the action is
        // examined.
        performClick();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float eventY = event.getY();

                int listSize = items.size();
                // Finds the slice from raw y without subtracting offsetY: y 45 with sectionHeight
                // 20 gives 2, which is A, and values outside the bar are clamped to the first or
                // last slice.
                int index = (int) (eventY / sectionHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= listSize) {
                    index = listSize - 1;
                }
                // Without a listener nothing is selected, highlighted or shown in the popup,
                // though the touch is still consumed.
                if (letterListener != null && index >= 0 && index < items.size()) {
                    if (index == selectedIndex) {// 手指在屏幕上滑动时，有可能还在同一个字母区域内，此时不用更新TextVIew和字母
                        return true;
                    }
                    this.selectedIndex = index;
                    // 显示提示字母
                    if (popupTextView != null) {
                        popupTextView.setVisibility(View.VISIBLE);
                        popupTextView.setText(items.get(index));
                    }
                    letterListener.onLetterSelected(items.get(index), index);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 clears the highlight and lets the next touch on the same slice
                // fire the listener again.
                selectedIndex = -1;
                if (popupTextView != null) {
                    popupTextView.setVisibility(View.GONE);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Returns true for every action so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置视觉展示用的提示字母的TextView
     *
     * @param popupTextView 浮框字母的TextView
     * @return SideIndexBar&ensp;当前SideIndexBar引用
     */
    public SideIndexBar setPopupView(TextView popupTextView) {
        this.popupTextView = popupTextView;
        return this;
    }

    /**
     * 设置当索引栏上字母被选中时的监听器
     *
     * @param listener 回调监听器
     * @return SideIndexBar&ensp;当前SideIndexBar引用
     */
    public SideIndexBar setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.letterListener = listener;
        return this;
    }

    /**
     * 索引栏字母改变的监听器接口
     */
    public interface OnLetterSelectedListener {
        /**
         * 索引栏字母改变时回调的方法
         *
         * @param letter        当前选中索引栏对应的文本data
         * @param selectedIndex 当前选中索引栏对应的文本下标
         */
        void onLetterSelected(String letter, int selectedIndex);
    }

    /**
     * sp值转px值
     *
     * @param value 待转换的值
     * @return px&ensp;转换后的值
     */
    protected int spToPx(float value) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating so the result rounds: 16 sp at scale 2.8 gives 44.8 + 0.5 =
        // 45.3, which becomes 45.
        return (int) (value * fontScale + 0.5f);
    }
}
