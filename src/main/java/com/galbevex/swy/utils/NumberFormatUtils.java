/*
 * Turns nullable numeric text or BigDecimal values into display strings with exactly two decimals,
 * using zero when the input is null or empty.
 */
package com.galbevex.swy.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 数字格式化显示工具
 */

public class NumberFormatUtils {

    /**
     * 如果 sequence 是 null 或者空返回 0
     */
    public static String valueOrZero(CharSequence sequence) {
        if (TextUtils.isEmpty(sequence)) {
            return "0";
        }

        return sequence.toString();
    }

    /**
     * 格式化到小数点后两位，并处理 null、空字符串
     */
    public static String formatTwoDecimals(String value) {
        String temp = valueOrZero(value);
        // Rounds half up first, e.g. "2.345" becomes 2.35 and prints "2.35"; non-numeric text
        // makes the BigDecimal constructor throw NumberFormatException.
        double v = new BigDecimal(temp).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%.2f", v);
    }

    public static String formatDecimal(BigDecimal decimal) {
        if (decimal == null) {
            return "0.00";
        }
        return String.format("%.2f", decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }
}
