/*
 * Two public strings, couponInfo and atLleastDeductAmount, with no parsing here.
 */
package com.galbevex.swy.mvp.bean;

public class ShopCouponInfoBean {
    public String couponInfo;
    public String atLleastDeductAmount;
}
