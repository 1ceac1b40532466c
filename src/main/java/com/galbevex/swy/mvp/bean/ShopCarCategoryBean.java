/*
 * Splits cart items into usable groups per store and a flat list of disabled items. Each store
 * group holds its items and its discount activities; each activity lists its settings and the
 * items it covers, and each setting may list gift goods. SkuInfoVoListBean is used in three
 * places: disabled items, a store's items and an activity's items. isChecked is a public boolean
 * on both store groups and items, and nothing here links a store's flag to its items' flags.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class ShopCarCategoryBean {
    public List<UseableGoodsVoListBean> useableGoodsVoList;
    /**
     * Shares its item type with the usable lists, so it is the list an item sits in, not a
     * separate field, that puts it among the disabled ones.
     */
    public List<SkuInfoVoListBean> disabledSkuVoList;

    public static class UseableGoodsVoListBean {
        public int storeId;
        public String storeName;
        public int isCanGetCouponFlag;
        public boolean isChecked;
        public List<SkuInfoVoListBean> skuInfoVoList;
        public List<ActivityInfoVoListBean> activityInfoVoList;

        public static class ActivityInfoVoListBean {
            public int discountActivityId;
            public String activityName;
            public String activityTitle;
            public String activityText;
            public String activityImg;
            public int discountType;
            public int calcType;
            public int conditionType;
            /**
             * Each setting bundles an amount or number condition, a discount value, maxLoopTimes,
             * a matched and an unmatched title, and its gift goods.
             */
            public List<SettingListBean> settingList;
            public List<SkuInfoVoListBean> skuInfoVoList;

            public static class SettingListBean {
                public int discountLevel;
                public double discountAmountCondition;
                public int discountNumberCondition;
                public double discountValue;
                public int maxLoopTimes;
                public String titleMatch;
                public String titleNotMatch;
                public List<GiftGoodsListBean> giftGoodsList;

                public static class GiftGoodsListBean {
                    public int discountSettingId;
                    public int giftGoodsId;
                    public int chooseSkuId;
                    public String giftGoodsName;
                    public String skuImg;
                    public int goodsNumber;
                }
            }
        }
    }

    public static class SkuInfoVoListBean {
        public int skuId;
        public int spuId;
        public String spuName;
        public String skuImg;
        public int categoryId;
        public String chooseSkuStandardValue;
        public double price;
        public int buyNum;
        public int minBuy;
        public int remainRepertory;
        public int enabled;
        public int goodsStatus;
        public int discountComputeType;
        public int discountSettingId;
        public int isUseUserDiscount;
        public String userDiscountStr;
        public int isStockLack;
        public boolean isGift;
        public boolean isChecked;

        /**
         * Kept private and int while its neighbours are public, so code must go through
         * isSourceAuth; for example, a raw 2 reads false.
         */
        private int isSourceAuth;

        /**
         * Only the raw value 1 reads true.
         */
        public boolean isSourceAuth() {
            return isSourceAuth == 1;
        }
    }
}
