/*
 * A ScrollView whose height is measured with an AT_MOST limit. The limit is half the screen
 * height, computed once in the constructor through ScreenUtils.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.galbevex.swy.utils.ScreenUtils;

/**
 * 最大高度为屏幕高度一半的ScrollView
 *
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * Fixed at construction, so a later screen size change does not update it.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // For a screen 1920 high, the limit is 960. The parent's own height spec is then replaced
        // in onMeasure, so even an EXACTLY spec becomes AT_MOST this value.
        maxHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //动态修改heightMeasureSpec，限制最大高度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        //设置完后super.onMeasure()真正完成对高度的设置
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
