/*
 * Helpers that make the status bar transparent with page content drawn beneath it, switch the
 * status bar icons between dark and light, and size a placeholder View to the status bar's height
 * so content can start below it. The height itself comes from CustomHeadLayout.getStatusBarHeight.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galbevex.swy.view.CustomHeadLayout;

/**
 * 状态栏工具类：透明状态栏、内容延伸到状态栏下，以及状态栏文字颜色。
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 透明状态栏，布局延伸到状态栏下，深色文字。页面自己的占位 View 留出状态栏高度。
     */
    public static void setStatusBar(Activity activity) {
        // For a null activity, or below Lollipop, nothing is changed.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with the translucent flag cleared and system bar
        // backgrounds enabled.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays content out under the status bar; LAYOUT_STABLE keeps the insets
        // given to the layout the same when system bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces every existing system UI flag instead of adding to them.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 状态栏深色文字
     */
    public static void setStatusBarDarkText(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Sets only the light-status-bar bit and keeps the other flags; setStatusBarWhiteText
        // clears the same bit, so the two undo each other.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 状态栏白色文字
     */
    public static void setStatusBarWhiteText(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 把占位 View 的高度设为状态栏高度
     */
    public static void setStatusBarHeight(Context context, View statusBar) {
        if (statusBar == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        if (layoutParams == null) {
            // A view not yet added to a parent can have no layout params, so full-width params are
            // created.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        layoutParams.height = getStatusBarHeight(context);
        statusBar.setLayoutParams(layoutParams);
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        return CustomHeadLayout.getStatusBarHeight(context);
    }
}
