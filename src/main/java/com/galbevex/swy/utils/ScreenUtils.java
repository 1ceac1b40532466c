/*
 * Reads the default display's width or height in pixels through WindowManager.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关工具类 (如获取屏幕宽高等)
 */
public class ScreenUtils {
    /**
     * Throwing blocks instantiation even through reflection; the class only offers static methods.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("不能实例化");
    }

    /**
     * 获取屏幕的高度
     *
     * @return
     */
    public static int getScreenHeight(Context mContext) {
        WindowManager manager =(WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics reports the area available to the app, which can be smaller than the physical
        // panel when system bars are subtracted.
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    public static int getScreenWidth(Context mContext) {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
