/*
 * A titled, selectable coupon category, plus a nested holder for usable-coupon counts by kind.
 */
package com.galbevex.swy.mvp.bean;

public class CouponTypeBean {
    public String title;
    public boolean isSelected;

    public static class CouponNumBean{


        public int allUsableCouponNum;
        public int goodsCouponNum;
        public int rightsCouponNum;
        public int storeCouponNum;
    }
}
