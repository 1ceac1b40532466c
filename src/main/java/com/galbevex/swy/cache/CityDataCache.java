/*
 * Holds a process-wide pinyin dictionary loaded from the "cncity.txt" asset, created once with
 * double-checked locking.
 */
package com.galbevex.swy.cache;

import android.content.Context;

public final class CityDataCache extends AssetMapCache {
    static volatile CityDataCache instance;

    public CityDataCache(Context context) {
        super(context);
    }

    public static CityDataCache getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        } else {
            // The unsynchronized check relies on instance being volatile; contexts passed after
            // the first creation are ignored.
            if (instance == null) {
                synchronized(CityDataCache.class) {
                    if (instance == null) {
                        instance = new CityDataCache(context);
                    }
                }
            }

            return instance;
        }
    }

    @Override
    protected String getAssetName() {
        return "cncity.txt";
    }
}
