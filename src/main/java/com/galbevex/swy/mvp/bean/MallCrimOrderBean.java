/*
 * Holds order confirmation figures such as balance, integral deductions, freight, discounts and
 * seller goods, mostly as public fields. Two derived views exist: getRatio turns the two private
 * allowance bounds into a float ratio, and the allowance getters replace null with zero.
 */
package com.galbevex.swy.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class MallCrimOrderBean {

    /**
     * 是否开启了配额功能（0：否，1：是）
     */
    public int isOpeningUseAllowance;
    /**
     * Private and read only through getRatio, which divides it by allowanceCashThanMin.
     */
    private int allowanceCashThanMax;
    private int allowanceCashThanMin;
    public double balance;
    public String couponAmount;
    public double deductionIntegral;
    public double deductionIntegralCashthan;
    public double deductionIntegralExceedAmountThan;
    public double deductionIntegralMinUseNum;
    public double deductionIntegralOrderAmountGreat;
    public double exchangeIntegral;
    public double freightAmount;
    public String identityTypeName;
    public boolean isBalanceChecked;
    public boolean isDeductionIntegralChecked;
    public int isMinusenumMulriple;
    public Object memberDiscount;
    public double memberDiscountAmount;
    public List<SureOrderListBean> sellerGoodsVO;
    public double totalCommodityPrice;
    public String userDiscountExplain;
    public double verticalReductionAmount;
    /**
     * Gson fills this field from the JSON key spelled useableAllowance.
     */
    @SerializedName("useableAllowance")
    private BigDecimal usableAllowance;
    @SerializedName("useableAllowanceDeductionAmount")
    private BigDecimal usableAllowanceDeductionAmount;
    /**
     * Returns max over min as a float, e.g. max 10 and min 4 give 2.5f; a min of 0 returns 0
     * instead of Infinity or NaN.
     */
    public float getRatio() {
        // float division does not throw, so a zero divisor is checked here
        if (allowanceCashThanMin == 0) {
            return 0;
        }
        try {
            return (allowanceCashThanMax*1.0f)/allowanceCashThanMin;
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public BigDecimal getUsableAllowance() {
        // Never returns null: a missing value yields a new zero BigDecimal on each call.
        return usableAllowance ==null?new BigDecimal("0"): usableAllowance;
    }

    public BigDecimal getUsableAllowanceDeductionAmount() {
        return usableAllowanceDeductionAmount==null?new BigDecimal("0"):usableAllowanceDeductionAmount;
    }

}
