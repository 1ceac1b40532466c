/*
 * Allowance-to-points exchange settings; maxValue derives a two-decimal display figure from them.
 */
package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.utils.CommonUtils;

public class AllowanceConfig {
    public static int type = 85;

    public double allowance;//津贴
    public double exchangeIntegral;// 积分
    public double exchangeIntegralNum;
    public double exchangeThan;
    public static int convertType = 86;

    public String maxValue() {
        try {
            // Scaling by 100 and casting to int truncates to two decimals. For example,
            // exchangeIntegral 10 and exchangeThan 3 give 1000/3 = 333.33, which is cut to 333 and
            // then becomes 3.33.
            int maxConsumeIntegral = (int) (exchangeIntegral * 100 / exchangeThan);
            float value = (float) maxConsumeIntegral / 100;
            return CommonUtils.trimZeros(CommonUtils.formatPrice(value));
        } catch (ArithmeticException e) {

        }
        return "0";
    }


}
