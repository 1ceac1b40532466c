/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat:mtj-sdk-circle): usage statistics go
 * to Baidu's servers, and the served SDK's device-id lookup fails off a device. Here it keeps the
 * settings and reports nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private static String appKey;
    private static String appChannel;
    private static String oaid;

    public static String getTestDeviceId(Context context) {
        return "";
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    /**
     * The flag is ignored here, whereas the Baidu SDK switches its debug log output on or off with
     * it.
     */
    public static void setDebugOn(boolean debug) {
    }

    public static void setAppChannel(Context context, String channel, boolean withVersion) {
        appChannel = channel;
    }

    public static void enableDeviceMac(Context context, boolean enable) {
    }

    public static void start(Context context) {
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }

    public static void setOaid(Context context, String id) {
        oaid = id;
    }
}
