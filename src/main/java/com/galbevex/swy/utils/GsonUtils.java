/*
 * Wraps one shared Gson for converting between JSON text and objects, lists and maps; the instance
 * is created once when the class loads and reused by every call.
 */
package com.galbevex.swy.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson工具类
 *
 */
public class GsonUtils {

    private static Gson gson;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtils() {
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * 解析json成为List<T>
     *
     * @param json
     * @param <T>
     * @return
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // TypeToken.getParameterized builds List<cls> at run time, so elements come back as cls
        // instead of Gson's default maps; a null or empty json gives null.
        if (gson != null) return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        return null;
    }


    /**
     * Parses element by element: a null or empty json gives a new empty list, a non-array json
     * ends in the catch with an empty list, and a failure part way keeps what was converted, so a
     * bad third element returns a list of two.
     */
    public static <T> List<T> parseJsonArray(String json, Class<T> cls) {
        if (gson == null) {
            gson = new Gson();
        }
        if (!TextUtils.isEmpty(json)) {
            List<T> list = new ArrayList<>();
            try {
                com.google.gson.JsonParser parser = new JsonParser();
                com.google.gson.JsonArray jsonArray = parser.parse(json).getAsJsonArray();
                for (com.google.gson.JsonElement obj : jsonArray) {
                    list.add(gson.fromJson(obj, cls));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * 把对象转成json
     */
    public static String toJson(Object obj) {
        // A null obj produces the JSON text "null".
        if (gson != null)
            return gson.toJson(obj);
        return null;
    }

    /**
     * 把json转成对象
     *
     * @param json
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (gson != null)
            return gson.fromJson(json, cls);
        return null;
    }


    /**
     * 把json转成map<String,T>对象
     *
     * @param json
     * @param <T>
     * @return
     */
    public static <T> Map<String, T> fromJsonToMap(String json) {
        if (gson != null)
            return gson.fromJson(json, new TypeToken<Map<String, T>>() {
            }.getType());
        return null;
    }

    /**
     * 把json转成list<map<string,T>>对象
     *
     * @param json
     * @param
     * @return
     */
    public static <T> List<Map<String, T>> fromJsonToListOfMaps(String json) {
        if (gson != null)
            return gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        return null;
    }

}
