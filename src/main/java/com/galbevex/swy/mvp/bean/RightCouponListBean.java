/*
 * A BaseListBean1 of coupon packages with prices as doubles, valid days, an end date string and a
 * selection flag.
 */
package com.galbevex.swy.mvp.bean;

public class RightCouponListBean extends BaseListBean1<RightCouponListBean.RightsIncrementCouponBean> {

    public static class RightsIncrementCouponBean {
        public int couponPackageId;
        public String packageName;
        public int couponNum;
        public double originPrice;
        public double purchasePrice;
        public int validDays;
        public String endDateStr;
        /**
         * Public and writable, so list code can toggle the selection on an entry directly.
         */
        public boolean isSelected;
    }
}
