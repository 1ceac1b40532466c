/*
 * A global debounce built on one static timestamp guarded by the class lock.
 */
package com.galbevex.swy.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击：距上一次放行不足 500ms 的点击不放行。所有调用方共用一个时间窗口。
 */
public class ClickThrottle {

    private static final long MIN_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    private ClickThrottle() {
    }

    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been allowed yet. For example, with clicks at 1000 ms and 1400
        // ms, the second is refused and leaves the window unchanged.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
