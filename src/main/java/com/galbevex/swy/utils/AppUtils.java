/*
 * Static helpers that read facts about the installed app and the device from PackageManager,
 * ApplicationInfo, Build and /proc. Lookups that can fail fall back instead of throwing: the
 * channel and version fall back to AppBuildConfig values, and the process name falls back to null.
 * Nothing is cached, so every call queries the system again.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.galbevex.swy.AppBuildConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用信息：渠道、版本、是否可调试、进程名、已安装应用。
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 清单 meta-data UMENG_CHANNEL 里的渠道名，没有时用打包的 flavor
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The key is checked before String.valueOf, so a missing key yields the flavor rather
            // than the text "null". A non-string value, such as a number written as meta-data, is
            // returned as its text.
            if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppBuildConfig.FLAVOR;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.versionName != null) {
                return packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppBuildConfig.VERSION_NAME;
    }

    /**
     * 安装包是否可调试(ApplicationInfo.FLAG_DEBUGGABLE)
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 进程名，读不到时返回 null
     */
    public static String getProcessName(int pid) {
        // cmdline holds the process arguments separated by NUL characters, and only the text
        // before the first NUL is kept. For example, "my.app:push\0" gives "my.app:push". An
        // unreadable file or an empty one returns null.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String processName = reader.readLine();
            if (processName == null) {
                return null;
            }
            int end = processName.indexOf('\0');
            return (end >= 0 ? processName.substring(0, end) : processName).trim();
        } catch (Exception e) {
            return null;
        }
    }

    public static List<String> getInstalledPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        // With flags 0, only the package names are taken, in the order PackageManager returns
        // them.
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0)) {
            names.add(packageInfo.packageName);
        }
        return names;
    }

    public static boolean isOppoA83() {
        // The manufacturer is compared case-insensitively, but the model is matched
        // case-sensitively as a substring. So a model "A83t" matches, while "a83" does not.
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.contains("A83");
    }
}
