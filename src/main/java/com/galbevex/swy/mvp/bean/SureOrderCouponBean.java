/*
 * Groups coupon data for order confirmation. The outer class holds coupon lists split by state
 * (combined, usable, not yet started, disabled), with usable and unusable counts and a selection
 * cap. QueryUseableCouponBean and QueryDisableCouponBean nest in the same way: a user id, then one
 * GoodsDtosBean per store, each holding that store's order total and SpuPriceDtosBean goods rows.
 * The disable query also carries the coupon use ids the user has already picked.
 * UserUsableCouponVosBean describes one selectable coupon with its value, threshold, scope,
 * validity and choice flag.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class SureOrderCouponBean  {
    /**
     * Shares the CouponShopBean.CouponBean element type with the three lists below, so code that
     * handles one coupon list's items can take any of them.
     */
    public List<CouponShopBean.CouponBean> combineOrderCouponVos;
    //平台使用的优惠券
    public List<CouponShopBean.CouponBean> userUsableCouponVos;
    //平台下还未开始的优惠券
    public List<CouponShopBean.CouponBean> unStartCouponVos;
    //平台下不能使用的优惠券
    public List<CouponShopBean.CouponBean> orderDisableCouponVos;
    //可用优惠券使用表id
    public List<Integer> usableUseCouponUseIds;
    //用户平台可用优惠券数量
    public int userUsableCouponNum;
    //用户平台不可用优惠券数量
    public int userDisableCouponNum;
    //可用优惠券总数
    public int maxSelectNum;


    /**
     * 查询直接可以使用的优惠券bean
     */
    public static class QueryUseableCouponBean{

        //用户id
        public int userId;

        //订单实体对象
        public List<GoodsDtosBean> goodsDtos;


    }

    /**
     * One store's part of an order, with money held as a string. Both query beans reuse this type,
     * so a field added here changes what each of them carries.
     */
    public static class GoodsDtosBean {
        //店铺信息
        public int storeId;

        //订单总金额
        public String orderTotalAmout;

        //商品信息
        public List<SpuPriceDtosBean> spuPriceDtos;


    }



    /**
     * One goods row inside a store: category, spu and sku ids, buy count and the original-price
     * total as a string.
     */
    public static class SpuPriceDtosBean {
        //店铺分类商品信息
        public int categoryId;

        //原价总金额
        public String goodsTotalPrice;

        //spuId
        public int spuId;

        //skuId
        public int skuId;

        //购买数量
        public int buyNum;

    }

    /**
     * 查询订单可以使用的优惠劵
     */
    public static class QueryDisableCouponBean{

        //用户id
        public int userId;
        //订单实体对象
        public List<GoodsDtosBean> goodsDtos;

        //用户选中的优惠券
        public List<Integer> usableCouponUseIds;

    }






    /**
     * 选择优惠券使用的时候
     */
    public static class UserUsableCouponVosBean {
        //优惠券id
        private int couponId;

        //优惠券使用表id
        private int couponUseId;

        //优惠券使用时间有效期区间
        private String periodValidity;

        //优惠券名字
        private String couponName;

        //优惠券序列号
        private String couponCode;

        //优惠券扫码编号
        private String couponUseCode;

        //优惠券显示金额
        private double couponValue;

        //优惠券显示金额
        private String couponValueStr;

        //使用门槛
        private double couponFull;

        //使用门槛
        private String useDoorSill;

        //优惠券业务类型
        private int couponType;

        //优惠券使用范围
        private int couponUseScope;

        //优惠券使用剩余金额
        private Object useCouponRemainAmountStr;

        //优惠券使用范围类型
        private String couponUseScopeStr;

        //优惠券使用范围指定字段
        private List<Integer> couponUseScopeValueList;

        //用于商品平台下商品业务
        private Object appointSpuIdByCoupon;
        /**
         * Typed Object like appointSpuIdByCoupon above, so this class does not fix the shape of
         * the stored value.
         */
        private Object appointCategoryIdByCoupon;
        //用于赠品下商品业务
        private Object appointSkuId;

        //优惠券使用说明
        private String couponDesc;

        //选中字段
        private int isChoose;


        //店铺信息
        private int storeId;

        //店铺名称
        private String storeName;

        //用户的id
        private int userId;

        //不可使用说明
        private String remark;

        //优惠券跳转类型
        private int jumpType;

    }

}
