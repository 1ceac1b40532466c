/*
 * Detail data for a combo gift product: images, SKUs with prices and stock, the latest review,
 * bundled gifts and video fields. Several fields are typed Object, so callers must check their
 * runtime type before use.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class BigGiftShopDetailBean {

    /**
     * A String flag, unlike the boolean flags further down.
     */
    public String flagOwnShop;
    public List<CoverImgsBean> coverImgs;
    public List<SkuRelVosBean> skuRelVos;

    public NewestGoodsEvaluateBean newestGoodsEvaluate;
    public List<GiftGoodsVosBean> giftGoodsVos;

    public Object cityName;
    public String comboGoodsName;
    public String comboGoodsNo;
    public String coverImg;
    public String detailDesc;
    public int evaluateNum;
    public boolean flagHaveGiftPreferential;
    public boolean flagUpgradeReminder;
    public int goodsId;
    public int isFavorited;
    /**
     * Prices are doubles with separate Str display fields, and nothing in this class keeps the two
     * in step.
     */
    public double originPrice;
    public String originPriceStr;
    public Object provinceName;
    public int remainRepertory;
    public double retailPrice;
    public String retailPriceStr;//非二级币划分  或者   廿余币+非二级币划分
    public double rightsPrice;//积分币划分

    public String whiteGroundImg;
    public int storeId;
    public int videoDuration;//商品视频时长
    public String backgroundImg;//商品视频背景图
    public String coverVideo;//商品视频地址

    /**
     * A gift bundled with the combo, with its count.
     */
    public static class GiftGoodsVosBean {

        public String giftGoodsName;
        public int giftNum;
    }

    public static class CoverImgsBean {

        public int fileId;
        public String fileLocation;
        public Object fileName;
        public Object fileParentId;
        public Object isMain;
    }

    /**
     * Most recent review; every field except content, avatar and user name is an untyped Object.
     */
    public static class NewestGoodsEvaluateBean {

        public Object evalImgList;
        public String evaluateContent;
        public Object evaluateDate;
        public Object evaluateScore;
        public String headImg;
        public Object isReply;
        public Object sellerReplyList;
        public String userName;
    }

    /**
     * One SKU in the combo: ids, several prices, stock, images and buyNum.
     */
    public static class SkuRelVosBean {

        public String barCode;
        public int buyNum;
        public int comboGoodsRelId;
        public double costPrice;
        public double originPrice;
        public double price;
        public int remainRepertory;
        public String sku;
        public int skuId;
        public String skuImg;
        public int spuId;
        public String spuName;
        public String standardName;
        public String whiteGroundImg;
        public double wholesalePrice;
    }
}
