/*
 * Delegates click debouncing to ClickThrottle, sharing its single global window. It also checks
 * connectivity through App's application context.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galbevex.swy.base.App;

/**
 * 点击防抖与网络状态判断。
 */
public class FastClickGuard {

    private FastClickGuard() {
    }

    public static boolean isClickAllowed() {
        return ClickThrottle.isClickAllowed();
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable() {
        Context context = App.getAppContext();
        // With no app context yet, the network is assumed available. A missing
        // ConnectivityManager, by contrast, reports unavailable.
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
