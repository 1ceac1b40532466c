package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * One page of coupon-package purchase records.
 */
public class PackageRecordListBean {

    /**
     * records : [{"couponNum":10,"couponOrderName":"皮肤管理套卡-干扰58","couponOrderNo":"1639031561236","couponPackageId":0,"createTime":"2021-12-09 16:06:01","orderAmount":30,"orderCouponPackageId":130,"orderState":0,"orderTotal":258,"payNo":"1639031562297","payTime":"2021-12-09 16:06:02","paymentClientType":"APP"}]
     * total : 2
     * size : 10
     * current : 1
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<PackageRecordBean> records;

    /**
     * A single package order. The amounts are doubles, so format them to two decimals before
     * display, for example 30 becomes "30.00".
     */
    public static class PackageRecordBean {
        /**
         * couponNum : 10
         * couponOrderName : 皮肤管理套卡-干扰58
         * couponOrderNo : 1639031561236
         * couponPackageId : 0
         * createTime : 2021-12-09 16:06:01
         * orderAmount : 30  会员支付价格
         * orderAmountTotal : 30  实际支付价格
         * orderCouponPackageId : 130
         * orderState : 0  支付状态  0未支付  1已支付
         * orderTotal : 258  订单原价
         * payNo : 1639031562297
         * payTime : 2021-12-09 16:06:02
         * paymentClientType : APP
         */

        public String appUserName;
        public int couponNum;
        public String couponOrderName;
        /**
         * The order and pay numbers are text. The sample 1639031561236 is larger than the int
         * maximum of 2147483647.
         */
        public String couponOrderNo;
        public int couponPackageId;
        public String createTime;
        /**
         * orderAmount is the member price and orderTotal the original price. In the sample that is
         * 30 against 258, a saving of 228.
         */
        public double orderAmount;                 // 优惠卷支付金额
        public double orderAmountTotal;           //     优惠卷实付价格       ========    总优惠价格
        public int orderCouponPackageId;
        public int orderState;
        public double orderTotal;
        public String payNo;
        public String payTime;
        public String paymentClientType;
        /**
         * Held as the raw string, so compare it with the exact codes listed beside it.
         */
        public String packageType; //		string		red	-->明码 transparent   暗码 encryption
    }
}
