/*
 * Models one store's section of an order confirmation: store id and name, freight and goods totals
 * as strings, the store's goods lines and its discount activities. Each
 * ListOrderDiscountActivityVOBean lists the goods it covers, each with an avgAmount, and the gift
 * goods chosen for it. The nested UseAndUnUseCouponVo, IdentityInfoVO and SellerOrderDiscountVO
 * carry usable and unusable coupon lists, the user's platform identity discount, and a store's
 * deduction with its gifts.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class SureOrderListBean {
    // 店家id
    public int storeId;
    public String storeName;
    /**
     * Money values in this class are strings, so any arithmetic on them needs parsing first.
     */
    public String freightPrice;//配送费用
    // 商品价格
    public String storeGoodsTotalPrice;
    public List<ShopCarBean.GoodsInfoBean> skuInfoVoList;


    //店家活动对象展示字段
    public List<ListOrderDiscountActivityVOBean> listOrderDiscountActivityVO;

    public static class ListOrderDiscountActivityVOBean {

        //满足条件类型
        public int conditionType;

        //活动id
        public int discountActivityId;

        //活动名称
        public String activityName;

        //活动开始时间
        public String beginTime;

        //活动结束时间
        public String endTime;

        //活动内商品修改为新的数量
        public int discountNumberCondition;

        //活动内商品修改为新的价格
        public int discountAmountCondition;

        //信息类型
        public int discountType;

        //折扣值
        public double discountValue;

        /**
         * Typed Object, unlike the numeric discountValue above, so readers must check the stored
         * type before treating it as a number.
         */
        public Object discountAmount;

        //活动的商品
        public List<ActivityGoodsVOListBean> activityGoodsVOList;
        //选择的赠品
        public List<ActivityGiftGoodsVOListBean> activityGiftGoodsVOList;

        public static class ActivityGiftGoodsVOListBean {
            //商品id
            public int giftGoodsId;
            //赠品名称
            public String giftGoodsName;
            //spu
            public String spu;
            //条形码
            public String barCode;
            //赠品选中的skuId
            public int chooseSkuId;
            //规格
            public String standardName;
            //商品数量
            public int goodsNumber;
            //sku图片
            public String skuImg;
            //sku名称
            public String sku;

            //商品状态
            public int goodsStatus;

            /**
             * Boxed Long, so spuId and skuId can be null when absent. The primitive int ids above
             * default to 0 instead.
             */
            public Long spuId;
            public Long skuId;
        }

        /**
         * One goods line covered by an activity: its spu and sku ids plus avgAmount, the share of
         * the activity amount spread onto this item.
         */
        public static class ActivityGoodsVOListBean {

            //活动内商品分类
            public int goodsSpuId;

            //活动内商品货品id
            public int goodsSkuId;

            //均摊价
            public double avgAmount;
        }
    }

    //优惠券可使用信息
    public static class UseAndUnUseCouponVo {
        //能使用的优惠券的列表
        public List<CouponShopBean.CouponBean> useableList;

        //不能使用的优惠券
        public List<CouponShopBean.CouponBean> unUseableList;
    }

    //平台身份信息
    public static class IdentityInfoVO {
        //用户在该平台的折扣，溢价为负折扣
        public String userDiscount;

        //用户在该平台优惠的金额，溢价为负折扣
        public String memberDiscountAmount;

        //用户身份图标
        public String identityLogo;

        //是否仅限APP使用
        public String flagAppOnly;

        //用户在该平台的名片样式
        public String identityBusinessCardImg;

        //用户身份id
        public String identityId;

        //用户身份名称
        public String identityName;

        //用户在该平台的说明
        public String userDiscountExplain;
        /**
         * Starts as true for every new instance, so an identity counts as selected until code
         * clears the flag.
         */
        public boolean isSelected = true;
    }

    //店家优惠
    public static class SellerOrderDiscountVO {

        //店家id
        public int storeId;

        //优惠金额
        public String storeDeductAmount;

        //赠品
        public List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean.GiftGoodsListBean> storeGiftGoodsVOList;
    }

}
