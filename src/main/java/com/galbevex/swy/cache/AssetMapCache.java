/*
 * Reads a text asset once, in the constructor, into a key-to-values map. mapping() hands that map
 * to the pinyin helper library as a custom dictionary; subclasses only name the asset.
 */
package com.galbevex.swy.cache;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/*
 * 地址缓存数据存储
 */

public abstract class AssetMapCache extends PinyinMapDict {
    final Context appContext;
    final Map<java.lang.String, java.lang.String[]> entries;

    public AssetMapCache(Context context) {
        // Only the application context is kept, so a long-lived instance does not hold the
        // caller's Activity.
        this.appContext = context.getApplicationContext();
        this.entries = new HashMap<>();
        // This runs inside the superclass constructor, so getAssetName must not use subclass
        // fields, which are not yet set.
        this.loadEntries();
    }

    private void loadEntries() {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(this.appContext.getAssets().open(this.getAssetName())));

            // 每行格式: 值1'值2... 键
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines that do not split into exactly two tokens are skipped, and a repeated key
                // keeps the last line's values. For example "x'y key" maps "key" to {"x", "y"}.
                String[] parts = line.split("\\s+");
                if (parts != null && parts.length == 2) {
                    String[] tags = parts[0].split("'");
                    this.entries.put(parts[1], tags);
                }
            }
        } catch (IOException e) {
            // On a read error the map keeps the lines read so far.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public Map<java.lang.String, java.lang.String[]> mapping() {
        return this.entries;
    }

    protected abstract java.lang.String getAssetName();
}
