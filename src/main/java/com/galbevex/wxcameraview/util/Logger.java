/*
 * Writes messages to logcat. log writes at info level under the given tag or a fixed default tag,
 * and debug writes at debug level. String.valueOf turns every message into text, so null prints as
 * "null".
 */
package com.galbevex.wxcameraview.util;

import android.util.Log;

/**
 * Debug logging to logcat.
 */
public class Logger {
    private static final String TAG = "wxcameraview";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
