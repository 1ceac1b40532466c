/*
 * Logging entry points whose bodies are all empty, so every call returns without output whatever
 * the tag or message.
 */
package com.galbevex.swy.utils;

/**
 * Log工具，日志输出已关闭。
 */
public class LogUtil {
    /**
     * Joins the toString of each non-null argument with no separator. Null or empty varargs give
     * an empty string.
     */
    private static String joinArgs(Object...args){
        if (args != null && args.length > 0) {
            StringBuilder strArgs = new StringBuilder();
            for (Object arg : args) {
                if (args != null && arg != null) {
                    strArgs.append(arg.toString());
                }
            }
            return strArgs.toString();
        } else {
            return "";
        }
    }

    public static void logVerbose(String tag, String msg) {

    }

    public static void logDebug(String tag, String msg) {

    }

    public static void logInfo(String tag, String msg) {

    }

    public static void logWarning(String tag, String msg) {

    }

    public static void logError(String tag, String msg) {

    }

    public static void logObjects(String tag, Object... obj) {

    }
}
