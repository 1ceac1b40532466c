/*
 * Converts between dp, sp and px using the given context's display metrics. It also sizes views as
 * a fraction of the screen through ScreenUtils.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * dp/sp/px 换算，以及按屏幕比例设置控件宽高。
 */
public class DensityUtils2 {

    private DensityUtils2() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5 + 0.5, giving 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Inverse of sp2px, with the same rounding. For example, 42px at a scaledDensity of 3 is
        // 14sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 宽度设为屏幕宽度的 ratio 倍
     */
    public static void setWidthPercent(Context context, View view, float ratio) {
        // The view must already have LayoutParams, meaning it is inflated or attached. Otherwise
        // getLayoutParams returns null and this throws.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * ratio);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 高度设为屏幕高度的 ratio 倍
     */
    public static void setHeightRatio(Context context, View view, float ratio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) * ratio);
        view.setLayoutParams(layoutParams);
    }
}
