/*
 * Reports whether the device maker in Build.MANUFACTURER is HUAWEI or HONOR, ignoring case.
 */
package com.galbevex.swy.utils;

import android.os.Build;

/**
 * 手机厂商系统判断
 */
public class RomUtils {

    private RomUtils() {
    }

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
