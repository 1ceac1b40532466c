/*
 * Decimal helpers: add sums two doubles through BigDecimal, and the two formatters turn any
 * object's toString() into a trimmed or two-place string, returning a fixed string when that
 * fails.
 */
package com.galbevex.swy.utils;

import java.math.BigDecimal;

/**
 * 数字处理(小数点精度等)
 */
public class DecimalUtils {
    /**
     * double类型的相加
     *
     * @param a
     * @param b
     * @return
     */
    public static double add(double a, double b) {
        // Double.toString gives the shortest decimal text for each operand, so 0.1 + 0.2 returns
        // 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.add(b2).doubleValue();
    }


    /**
     * 去除末尾的0  比如 2.0会变为2  2.0200会变为2.02
     */
    public static String stripTrailingZeros(Object obj) {
        try {
            String temp = obj.toString();
            // A digit must come before the dot, so ".50" and "100" are returned unchanged; a null
            // obj lands in the catch and yields "0".
            if (temp.indexOf(".") > 0) {
                temp = temp.replaceAll("0+?$", "");//去掉多余的0
                temp = temp.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }


    /**
     * 保留两位小数点   并四舍五入
     *
     * @param obj
     * @return
     */
    public static String formatTwoDecimals(Object obj) {
        //保留两位小数
        try {
            String temp = obj.toString();
            BigDecimal p2 = new BigDecimal(temp);
            // HALF_UP turns 2.345 into 2.35 and 2.344 into 2.34; unparsable text or null falls
            // through to "0.00".
            p2 = p2.setScale(2, BigDecimal.ROUND_HALF_UP);//进行设置
            temp = p2.toString();
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }


}
