/*
 * Does money and points arithmetic in BigDecimal, converting back to double only at the end.
 */
package com.galbevex.swy.utils;

import java.math.BigDecimal;

/**
 * 金额、积分的精确运算(BigDecimal)
 */
public class DecimalUtils2 {

    private DecimalUtils2() {
    }

    /**
     * 单价乘数量
     */
    public static double multiply(double value, BigDecimal count) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 multiplies as exactly
        // 0.1.
        return BigDecimal.valueOf(value).multiply(count).doubleValue();
    }

    public static double add(double a, double b) {
        return DecimalUtils.add(a, b);
    }

    /**
     * price 加上数字字符串 value
     */
    public static BigDecimal add(BigDecimal price, String value) {
        // value must be a plain decimal string. Null or text such as "abc" throws.
        return price.add(new BigDecimal(value));
    }

    /**
     * 相除，保留两位小数并四舍五入
     */
    public static double divide(double value, int divisor) {
        // For example, 10 / 3 gives 3.33 and 2.005 / 1 gives 2.01. A divisor of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
