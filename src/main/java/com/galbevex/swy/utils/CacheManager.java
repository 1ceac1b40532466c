/*
 * Singleton that clears Glide's image caches. The memory cache is cleared on the calling thread,
 * and the disk cache on a new thread started for each call.
 */
package com.galbevex.swy.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 图片缓存(Glide 内存与磁盘缓存)的清除
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * 内存缓存立即清除，磁盘缓存在后台线程清除
     */
    public void clearCache(Context context) {
        Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        // Glide's clearDiskCache must run off the main thread, hence the new thread. The
        // application context keeps an Activity from being held.
        new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
    }
}
