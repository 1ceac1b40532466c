/*
 * A list item that is either a coupon summary or a list of add-more packages, chosen by itemType,
 * whose two known values are the constants below. The constructor sets only itemType, and the
 * matching payload field is assigned afterwards.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class GiftEquityCouponBean {
    // 优惠卷(即套餐券)
    public final static int VipCoupon = 3001;
    // 加量包
    public final static int AddMorePackage = 3002;

    // 某种类型的数据列表
    public List<RightCouponListBean.RightsIncrementCouponBean> addMorePackageBeanList;
    /**
     * No initializer, so this is null until assigned, whatever itemType holds.
     */
    public RightsCouponInfoBean rightsCouponInfoBean;
    public int itemType;

    public GiftEquityCouponBean(int itemType) {
        this.itemType = itemType;
    }

    public static class RightsCouponInfoBean{
        public int rightsCouponNum;
        public int rightsCouponUnUseNum;
        public List<VipCouponBean> userRightsCoupons;
    }

    public static class VipCouponBean{
        public int couponId;
        public String couponName;
        public String couponSubhead;
        public String endDateStr;
        public String startDateStr;
        public String couponUseCode;
        public int couponUseId;
        public int userId;
    }


}
