/*
 * Persists values in one private SharedPreferences file, prefixing each caller key with its type
 * ("String-", "Int-", "Boolean-", "Object-", "List-") so the same key can hold different types
 * without clashing. Objects and lists are stored as Gson JSON strings, and two search histories
 * are kept as JSON string lists under fixed keys, newest first. Every accessor goes through
 * getPrefs, which opens the file from App.getInstance() if init was never called.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevex.swy.base.App;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreference存储管理
 */
public class PrefsUtils {
    public static final String PREF_NAME = "ppyl_sp";
    private static SharedPreferences prefs;

    private static final Gson gson = new Gson();
    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString("String-" + key, value).apply();
    }
    public static String getString(String key, String defValue) {
        return getPrefs().getString("String-" + key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt("Int-" + key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt("Int-" + key, defValue);
    }

    public static int getIntDefault(String key) {
        return getPrefs().getInt("Int-" + key, 0);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean("Boolean-" + key, value).apply();
    }
    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean("Boolean-" + key, false);
    }

    /**
     * A null object is stored as the text "null", which getObject reads back as null.
     */
    public static void putObject(String key, Object object) {
        String json = gson.toJson(object);
        getPrefs().edit().putString("Object-" + key, json).apply();
    }

    /**
     * Returns null when the key was never written or after clearObject, since Gson parses the
     * empty string to null.
     */
    public static <T> T getObject(String key, Class<T> cl) {
        String json = getPrefs().getString("Object-" + key, null);
        if (json != null) {
            return gson.fromJson(json, cl);
        }
        return null;
    }

    /**
     * A null or empty list is not written, so the previously stored list stays; clearList is the
     * way to empty it.
     */
    public static <T> void putList(String key, List<T> list) {
        if (null == list || list.size() <= 0) {
            return;
        }
        String json = gson.toJson(list);
        getPrefs().edit().putString("List-"+key,json).apply();
    }


    /**
     * A missing or cleared key reads as "", which Gson parses to null, so the caller still gets a
     * new list it can modify.
     */
    public static <T> List<T> getList(String key, Type type){
        String json=getPrefs().getString("List-"+key,"");
        List<T>list=gson.fromJson(json,type);
        if(list!=null){
            return list;
        }else {
            return new ArrayList<>();
        }

    }


    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        }
        return prefs;
    }

    /**
     * 清空所有存储
     */
    public static void clearAll(){
        // commit writes synchronously, while the put methods use apply and write in the
        // background.
        getPrefs().edit().clear().commit();
    }


    /**
     * 增加一个字符串
     *
     * @param value
     */
    public static void addSearchHistory(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        Type type = new TypeToken<List<String>>() {}.getType();
        List<String> list = PrefsUtils.getList("search_history", type);
        // A repeated entry is moved to the front instead of duplicated: with ["b","a"], adding "a"
        // gives ["a","b"].
        if (list.contains(value)) {
            list.remove(value);
        }
        list.add(0, value);
        // Starting from 20 stored entries, the new one makes 21 and the loop removes index 20,
        // leaving 20.
        for (int i = 0; i < list.size(); i++) {
            if (i > 19) {
                list.remove(i);
            }
        }
        PrefsUtils.putList("search_history", list);
    }

    /**
     * 获取记录列表
     *
     */
    public static List<String> getSearchHistory() {
        Type type = new TypeToken<List<String>>() {}.getType();
        return PrefsUtils.getList("search_history", type);
    }
    /**
     * 清空所有记录
     *
     */
    public static void clearSearchHistory() {
        PrefsUtils.clearList("search_history");
    }

    //WL搜索历史记录
    public static void addWlSearchHistory(String value) {
        // Same move-to-front and trimming as addSearchHistory, under its own key.
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = PrefsUtils.getList("WLsearch_history", type);
            if (list.contains(value)) {
                list.remove(value);
            }
            list.add(0, value);
            for (int i = 0; i < list.size(); i++) {
                if (i > 19) {
                    list.remove(i);
                }
            }
            PrefsUtils.putList("WLsearch_history", list);
        }
    }
    //获取WL本地搜索历史记录
    public static List<String> getWlSearchHistory() {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return PrefsUtils.getList("WLsearch_history", type);
    }
    //清空WL搜索历史记录
    public static void clearWlSearchHistory() {
        PrefsUtils.clearList("WLsearch_history");
    }


    /**
     * 清空对象
     *
     * @param key
     */
    public static void clearObject(String key) {
        getPrefs().edit().putString("Object-" + key, "").apply();
    }

    /**
     * 清空列表
     *
     * @param key
     */
    public static void clearList(String key) {
        // Stores "" rather than removing the key; getList then returns an empty list.
        getPrefs().edit().putString("List-" + key, "").apply();
    }


}
