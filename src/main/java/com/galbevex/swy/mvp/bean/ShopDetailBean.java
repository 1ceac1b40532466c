/*
 * Describes one goods item: media, store, price ranges, discount and exchange texts, flags, stock
 * and sales counts, timing, and nested parts. Prices are Strings and most flags and counts are
 * ints, but flagOwnShop is a String here while PlaceBean keeps it as an int. The nested types hold
 * a discount activity, one property row, one efficacy entry, one ladder price step and the newest
 * evaluation.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class ShopDetailBean {
    public int spuId;
    public String spuName;
    public List<BannerBean> spuImgList;
    public String coverVideo;
    public int videoDuration;
    public String detailDesc;
    public int storeId;
    public String storeNo;
    public String storeName;
    public String flagOwnShop;
    public String salePriceMin;
    public String salePriceMax;
    public String originPriceMin;
    public String originPriceMax;
    public String minPrice;
    public String singleMinPrice;
    public String goodsUserDiscountPrice;
    public String minGoodsUserDiscountPrice;
    public String maxGoodsUserDiscountPrice;
    public String userDiscountStr;
    public String identityName;
    public int isUseUserDiscount;
    public int discountComputeType;
    public String exchangeInfo;
    public String equityExplain;
    public String giftGoodsName;
    /**
     * A raw int here, while ShopActivityListBean and the cart item wrap the same name in a boolean
     * getter; no such mapping is done in this class.
     */
    public int isSourceAuth;
    public int isFavorited;
    public int isFreeShipping;
    public int isNew;
    public int platformHot;
    public int isExistLadder;
    /**
     * isExistLadder and this list are separate fields, and nothing here keeps them consistent, so
     * a caller should still check the list for null.
     */
    public List<LadderVoListBean> ladderVoList;
    public int limitPurchaseNum;
    public int num;
    public int remainNum;
    public int saledNum;
    public int salesNum;
    public int evaluateNum;
    public int state;
    public long startTimeStamp;
    public long endTimeStamp;
    public DiscountDetailInfoVOBean discountDetailInfoVO;
    public List<ShopParamBean> goodsPropertiesVoList;
    public List<GoodsEfficacyBean> goodsEfficacyInfoVos;
    public GoodsEvaluateBean newestGoodsEvaluate;

    public static class DiscountDetailInfoVOBean {
        public int discountActivityId;
        public int discountType;
        public String activityTitle;
    }

    public static class ShopParamBean {
        public String filterIcon;
        public String filterName;
        public String filterValue;
    }

    public static class GoodsEfficacyBean {
        public String efficacyIcon;
        public String efficacyName;
    }

    public static class LadderVoListBean {
        public String numIntervalInfo;
        public String salePrice;
    }

    public static class GoodsEvaluateBean {
        public String headImg;
        public String userName;
        public String evaluateContent;
        public String evaluateDate;
        /**
         * A float, so fractional scores such as 4.5 fit, unlike the int counts above.
         */
        public float evaluateScore;
    }
}
