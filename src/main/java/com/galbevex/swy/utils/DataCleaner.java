/*
 * Measures and empties the internal and external cache directories by recursive walks. The
 * directories themselves are kept, and only their contents are removed.
 */
package com.galbevex.swy.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存目录(内部与外部 cache)的大小统计与清除
 */
public class DataCleaner {

    private DataCleaner() {
    }

    /**
     * 缓存大小，以 M 为单位保留一位小数，如 "12.3M"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Bytes are divided by 1024 twice. For example, 12,900,000 bytes is about 12.30, shown as
        // "12.3M". Locale.CHINA fixes the decimal separator as a point.
        return String.format(Locale.CHINA, "%.1fM", size / 1024d / 1024d);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null directory (for example, no external cache) or one that cannot be listed is
        // skipped quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            // Individual delete results are not checked.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
